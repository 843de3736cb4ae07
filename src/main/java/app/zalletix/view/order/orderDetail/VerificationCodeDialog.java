/*
 * A dialog that shows an order's verification code as text, with a summary and two pictures loaded
 * from URLs. The constructor inflates the layout. initView sets the title and binds the four
 * views. show(...) fills them from its arguments and then displays the dialog. Only the close
 * control is wired, and it dismisses the dialog.
 */
package app.zalletix.view.order.orderDetail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.widget.BaseDialog;

/**
 * The verification code of a scan-to-buy order, with the bar and QR code pictures the server
 * made for it and a short summary.
 */
public class VerificationCodeDialog extends BaseDialog {

    private TextView tvCode;
    private TextView tvSummary;
    private ImageView ivBarCode;
    private ImageView ivQrCode;

    public VerificationCodeDialog(Activity context) {
        super(context, R.layout.dialog_order_code);
        init();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.order_code_title_tv)).setText("订单核销码");
        tvCode = (TextView) findViewById(R.id.order_code_tv);
        tvSummary = (TextView) findViewById(R.id.order_code_summary_tv);
        ivBarCode = (ImageView) findViewById(R.id.order_code_bar_iv);
        ivQrCode = (ImageView) findViewById(R.id.order_code_qr_iv);
    }

    @Override
    public void setListener() {
        findViewById(R.id.order_code_close_tv).setOnClickListener(this);
    }

    public void show(String code, String qrCodeUrl, String barCodeUrl, String summary) {
        tvCode.setText(code);
        StringUtils2.setText(tvSummary, summary);
        // Both pictures load by URL through the shared ImageLoader instance. The bar code URL goes
        // to the bar view and the QR URL to the QR view, although show takes them in the opposite
        // order.
        ImageLoader.getInstance().displayImage(barCodeUrl, ivBarCode);
        ImageLoader.getInstance().displayImage(qrCodeUrl, ivQrCode);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_code_close_tv) {
            dismiss();
        }
    }
}
