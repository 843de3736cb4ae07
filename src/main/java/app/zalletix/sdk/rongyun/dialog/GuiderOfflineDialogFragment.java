package app.zalletix.sdk.rongyun.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 导购离线: tells the customer the guider is offline and will answer the message later.
 */
public class GuiderOfflineDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("\u5bfc\u8d2d\u6682\u65f6\u4e0d\u5728\u7ebf\uff0c\u7559\u8a00\u540e\u5c06\u5c3d\u5feb\u56de\u590d\u60a8")
                .setPositiveButton("\u77e5\u9053\u4e86", null)
                .create();
    }
}
