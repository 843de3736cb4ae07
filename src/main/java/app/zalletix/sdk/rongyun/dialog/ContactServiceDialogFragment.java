package app.zalletix.sdk.rongyun.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import app.zalletix.sdk.udesk.UdeskHelper;

/**
 * 联系客服: shown while the guider is offline and the store has customer service; the confirm
 * button opens the customer-service chat.
 */
public class ContactServiceDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("\u5f53\u524d\u5bfc\u8d2d\u4e0d\u5728\u7ebf\uff0c\u662f\u5426\u8054\u7cfb\u5728\u7ebf\u5ba2\u670d\uff1f")
                .setNegativeButton("\u7ee7\u7eed\u7559\u8a00", null)
                .setPositiveButton("\u8054\u7cfb\u5ba2\u670d", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UdeskHelper.getInstance().startChat();
                    }
                })
                .create();
    }
}
