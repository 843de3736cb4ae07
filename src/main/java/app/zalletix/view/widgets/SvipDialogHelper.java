/*
 * Shows a member-code dialog at most once at a time through one shared instance. show sets
 * mDisplayed, requests the customer code, and builds the dialog only if the flag is still set and
 * the code is not empty. The flag is cleared when the request reports its result, when the code is
 * unusable and when the dialog is dismissed. Calling setDisplayed(false) before the reply arrives
 * drops that reply. The dialog's views are built in code, with sizes in dp.
 */
package app.zalletix.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;
import app.zalletix.utils.PrefsUtils;

import com.sylarix.androidframe.Component.ZXingScanner.CodeImageCreator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 新版收银（UPOS）下的会员码弹窗：会员等级名称和会员码二维码，可去看会员权益。
 * 同一时间只显示一个，displayed 为 true 时再次调用不会重复弹出。
 */
public class SvipDialogHelper {

    /**
     * Eager single instance, so every caller shares the one mDisplayed flag.
     */
    private static final SvipDialogHelper INSTANCE = new SvipDialogHelper();

    /**
     * True from the start of show until the request result, an unusable code or a dismissal.
     */
    private boolean mDisplayed;

    private SvipDialogHelper() {
    }

    public static SvipDialogHelper getInstance() {
        return INSTANCE;
    }

    public void setDisplayed(boolean displayed) {
        mDisplayed = displayed;
    }

    public void show(final Context context) {
        // A call while a request or dialog is outstanding returns without sending a new request.
        if (mDisplayed) {
            return;
        }
        mDisplayed = true;
        EasySupportApi.getInstance().getCustomerCode(new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                String code = response.getString("customerCode");
                // If the flag was cleared meanwhile, for example by setDisplayed(false), the reply
                // is dropped instead of shown.
                if (!mDisplayed || StringUtils2.isEmpty(code)) {
                    mDisplayed = false;
                    return;
                }
                showDialog(context, code);
            }

            @Override
            public void onResult(int resultFlag) {
                // Clearing here means a request that ends without a usable reply does not block
                // later calls to show.
                mDisplayed = false;
            }
        });
    }

    private void showDialog(final Context context, String code) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 16);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        String name = PrefsUtils.getCustomerSvipName();
        // The title is the member level name only for a member whose name is not empty; otherwise
        // it is the fixed member-code label.
        title.setText(PrefsUtils.isCustomerSvip() && !StringUtils2.isEmpty(name) ? name : "会员码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        ImageView qrCode = new ImageView(context);
        CodeImageCreator creator = new CodeImageCreator();
        // The QR bitmap and its view share the same 200 dp square, so the code is drawn at the
        // size it is shown.
        creator.setSize(dp(context, 200), dp(context, 200));
        creator.createQrCode(code, qrCode);
        root.addView(qrCode, new LinearLayout.LayoutParams(dp(context, 200), dp(context, 200)));

        TextView codeTv = new TextView(context);
        codeTv.setText(code);
        codeTv.setTextColor(Color.DKGRAY);
        root.addView(codeTv);

        TextView privilege = new TextView(context);
        privilege.setText("查看会员权益");
        privilege.setTextColor(Color.parseColor("#ff5500"));
        privilege.setPadding(padding, padding / 2, padding, padding / 2);
        privilege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before navigating also runs the dismiss listener, which clears
                // mDisplayed.
                dialog.dismiss();
                NavigationHelper.openPaidMember(context);
            }
        });
        root.addView(privilege);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDisplayed = false;
            }
        });
        dialog.show();
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels rounded to nearest: at density 2.0, 16 dp gives 32.5, truncated to
        // 32; at density 1.5, 16 dp gives 24.5, truncated to 24.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
