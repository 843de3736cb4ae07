/*
 * Dialog asking the customer to update the app. Both buttons close it, and only the confirm button
 * then opens this app's page in the app market.
 */
package app.zalletix.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.zalletix.R;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.widget.BaseDialog;

/**
 * Shown for a link this version cannot open: asks the customer to update, and "update" opens
 * the app's page in the app market.
 */
public class CommonUpdateDialog extends BaseDialog {

    public CommonUpdateDialog(Activity context) {
        super(context, R.layout.dialog_common_update);
        init();
    }

    @Override
    public void setListener() {
        findViewById(R.id.common_update_cancel_tv).setOnClickListener(this);
        findViewById(R.id.common_update_ok_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.common_update_ok_tv) {
            // Uses the market scheme with this app's package name, opened as a new task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show(context, "未找到应用市场");
            }
        }
    }
}
