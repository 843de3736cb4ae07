/*
 * Shows a redemption-code dialog through one shared instance. The code string is rendered as both
 * a QR code and a bar code, next to the code text and the item name. The screen is brightened
 * while the dialog is open: showExchangeCode saves the current brightness in a field, raises it to
 * 200 when it shows the dialog, and restores the saved value from the dismiss listener. The close
 * icon dismisses the dialog, which triggers that restore.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.ZXingScanner.CodeImageCreator;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.system.BrightnessUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class ExchangeCodeDialog {
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile ExchangeCodeDialog mInstance = null;
    private ExchangeCodeDialog(){}

    public static ExchangeCodeDialog getInstance(){
        if(mInstance==null){
            synchronized (ExchangeCodeDialog.class){
                if(mInstance==null){
                    mInstance = new ExchangeCodeDialog();
                }
            }
        }
        return mInstance;
    }

    /**
     * Lives on the shared instance, so it holds only the value saved by the most recently shown
     * dialog.
     */
    private int originalBrightness = 0;
    public void showExchangeCode(final Activity activity, String coveUrl, String sneName, String good, String exchangeCodeImage, int type){
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown, and brightness saved and raised, only while the activity is
        // non-null and not finishing. The window content below is set up either way.
        if (!dialog.isShowing() &&  activity !=null && !activity.isFinishing()){
            dialog.show();
            originalBrightness = BrightnessUtils.getScreenBrightness(activity);
            BrightnessUtils.setScreenBrightness(activity,200);
        }
        dialog.getWindow().setContentView(R.layout.dialog_my_service_code);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
        WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        // Width is the screen width less 72dp of margin, e.g. 1080px at density 3 gives 1080 - 216
        // = 864px.
        params.width = screenWidth - ScreenUtils.dp2px(activity,72F);
        dialog.getWindow().setAttributes(params);
        TextView textView = dialog.getWindow().findViewById(R.id.dialog_code_hint);
        ImageView exchangeCode = dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView exchangeCode2 = dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);

        // Only type 1 shows the multi-use hint; any other type hides it.
        textView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        textView.setText(type == 1 ? "出示一张二维码可消费多张" : "");
        // Without a code both images are hidden. Otherwise each is drawn 130dp square from the
        // same code string.
        if(StringUtils2.isEmpty(exchangeCodeImage)){
            exchangeCode.setVisibility(View.GONE);
            exchangeCode2.setVisibility(View.GONE);
        }else {
            exchangeCode.setVisibility(View.VISIBLE);
            exchangeCode2.setVisibility(View.VISIBLE);
            CodeImageCreator zXingScanner = new CodeImageCreator();
            zXingScanner.setSize(SizeUtils.dp2px(130F),SizeUtils.dp2px(130F));
            zXingScanner.createQrCode(exchangeCodeImage, exchangeCode);
            zXingScanner.createBarCode(exchangeCodeImage, exchangeCode2);
        }
        TextView tvCode = dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        tvCode.setText(exchangeCodeImage);
        TextView tvGoodName = dialog.getWindow().findViewById(R.id.tv_dialog_tag);
        tvGoodName.setText(good);
        ImageView cancelDialog = dialog.getWindow().findViewById(R.id.iv_dialog_close);
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BrightnessUtils.setScreenBrightness(activity, originalBrightness);
            }
        });
    }
}
