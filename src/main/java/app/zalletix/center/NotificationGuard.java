/*
 * Checks whether the app may show system notifications and, only when it may not, shows a confirm
 * dialog that offers to open the notification settings. The left button just closes the dialog;
 * the right one opens the system settings page and then closes it. When notifications are enabled,
 * nothing happens.
 */
package app.zalletix.center;

import android.app.Activity;
import android.view.View;

import app.zalletix.view.customView.ConfirmDialog;

import com.sylarix.androidframe.common.system.NotificationUtils;

/**
 * Class: NotificationGuard
 * Description:对app通知相关内容的把控，在通知没有开启时的提醒
 *
 */
public class NotificationGuard {

    public static void showNotificationClosedDialog(final Activity activity) {
        /* 系统通知被关闭时弹框提示，可前往设置开启 */
        if (NotificationUtils.isNotificationEnabled(activity) == false) {
            // Declared final so the two click listeners below can capture it and dismiss it.
            final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.getTitleView().setText("系统通知被关闭，将导致无法提示信息，前往设置？");
            confirmDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The settings screen is opened before dismiss, so the dialog is gone when the
                    // user comes back to the app.
                    NotificationUtils.openNotificationSettings(activity);//打开系统设置
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }
}
