/*
 * Fetches the customer's member code through EasySupportApi and shows it in a dialog built in
 * code: a bar code, the number as text and a QR code, plus a pay entry when scan-code pay is on.
 * The one shared instance holds the last dialog it showed and a paused flag. show() clears the
 * flag, the host sets it through setPaused, and a code that arrives while the flag is set is
 * dropped. showCode closes any dialog still showing before it builds a new one, so this instance
 * keeps at most one open.
 */
package app.zalletix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.api.EasySupportApi;

import com.sylarix.androidframe.Component.ZXingScanner.CodeImageCreator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 会员码：从服务器取会员码，显示条形码、二维码和号码；开通扫码付时多一个“付款”入口。
 * 全局只有一个实例；宿主页面暂停后到达的会员码不再弹出。
 */
public class MemberCodeDialog {

    /**
     * Called only from the pay entry, which exists only when showCode got openScanCodePay true,
     * and only after the dialog has been dismissed.
     */
    public interface OnPayListener {
        void onPayListener();
    }

    /**
     * Created when the class loads, and the private constructor allows no other instance, so every
     * caller shares mDialog and mPaused.
     */
    private static final MemberCodeDialog INSTANCE = new MemberCodeDialog();

    /**
     * The dialog from the last showCode, kept so the next call can dismiss it. It is not cleared
     * when that dialog closes.
     */
    private Dialog mDialog;
    /**
     * Read when the code arrives, not when the request starts. A pause reported while the request
     * is in flight therefore still stops the dialog.
     */
    private boolean mPaused;

    private MemberCodeDialog() {
    }

    public static MemberCodeDialog getInstance() {
        return INSTANCE;
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
    }

    public void show(final Context context, final boolean openScanCodePay, final OnPayListener listener) {
        // Cleared before the request so that a pause left over from earlier doesn't drop this new
        // code.
        mPaused = false;
        EasySupportApi.getInstance().getCustomerCode(new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                String code = response.getString("customerCode");
                // A paused host or a code that StringUtils2.isEmpty rejects shows nothing.
                // onResult is empty too, so the caller gets no signal in these cases.
                if (mPaused || StringUtils2.isEmpty(code)) {
                    return;
                }
                showCode(context, code, openScanCodePay, listener);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void showCode(Context context, String code, boolean openScanCodePay, final OnPayListener listener) {
        // Closing the earlier dialog first means two quick calls leave only one on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 16);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("会员码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        CodeImageCreator creator = new CodeImageCreator();
        ImageView barCode = new ImageView(context);
        // The same creator draws both images, so setSize must come before each create: 260x70 dp
        // for the bar code and, further down, 180x180 dp for the QR code. Each matches the layout
        // size its ImageView gets.
        creator.setSize(dp(context, 260), dp(context, 70));
        creator.createBarCode(code, barCode);
        root.addView(barCode, new LinearLayout.LayoutParams(dp(context, 260), dp(context, 70)));

        TextView codeTv = new TextView(context);
        codeTv.setText(code);
        codeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        codeTv.setTextColor(Color.DKGRAY);
        root.addView(codeTv);

        ImageView qrCode = new ImageView(context);
        creator.setSize(dp(context, 180), dp(context, 180));
        creator.createQrCode(code, qrCode);
        root.addView(qrCode, new LinearLayout.LayoutParams(dp(context, 180), dp(context, 180)));

        if (openScanCodePay) {
            TextView pay = new TextView(context);
            pay.setText("付款");
            pay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            pay.setTextColor(Color.parseColor("#ff5500"));
            pay.setPadding(padding, padding / 2, padding, padding / 2);
            // The dialog is dismissed before the listener runs, so the next screen opens with it
            // already gone. With a null listener the tap only closes the dialog.
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onPayListener();
                    }
                }
            });
            root.addView(pay);
        }
        dialog.setContentView(root);
        // Stored before show() so the next showCode can find and dismiss it.
        mDialog = dialog;
        dialog.show();
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels, rounded to the nearest pixel. For example, 260 dp at density
        // 2.625 is 682.5, plus 0.5 gives 683.0, which is cast to 683.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
