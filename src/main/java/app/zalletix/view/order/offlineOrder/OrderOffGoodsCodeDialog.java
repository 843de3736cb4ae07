/*
 * Dialog that shows a store pick-up order's tid as text, as a bar code and as a QR code, with a
 * line naming the pick-up store. show fills the views and opens the dialog, the close text
 * dismisses it, and destroy clears both images.
 */
package app.zalletix.view.order.offlineOrder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.Component.ZXingScanner.CodeImageCreator;
import com.sylarix.module.widget.BaseDialog;

/**
 * The pick-up code of a store pick-up order: the order number as bar code and QR code, which the
 * store scans to hand over the goods.
 */
public class OrderOffGoodsCodeDialog extends BaseDialog {

    private TextView tvCode;
    private TextView tvSummary;
    private ImageView ivBarCode;
    private ImageView ivQrCode;
    private final CodeImageCreator codeImageCreator = new CodeImageCreator();

    public OrderOffGoodsCodeDialog(Activity context) {
        super(context, R.layout.dialog_order_code);
        // Both codes are drawn at 720 by 720, set once before any show.
        codeImageCreator.setSize(720, 720);
        init();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.order_code_title_tv)).setText("提货码");
        tvCode = (TextView) findViewById(R.id.order_code_tv);
        tvSummary = (TextView) findViewById(R.id.order_code_summary_tv);
        ivBarCode = (ImageView) findViewById(R.id.order_code_bar_iv);
        ivQrCode = (ImageView) findViewById(R.id.order_code_qr_iv);
    }

    @Override
    public void setListener() {
        findViewById(R.id.order_code_close_tv).setOnClickListener(this);
    }

    public void show(OrderBean order) {
        String code = order.getTid();
        tvCode.setText(code);
        // A store named X gives 请到X出示提货码.
        tvSummary.setText("请到" + order.getTradeStoreName() + "出示提货码");
        // An empty or null tid skips drawing both images.
        if (code != null && code.length() > 0) {
            codeImageCreator.createBarCode(code, ivBarCode);
            codeImageCreator.createQrCode(code, ivQrCode);
        }
        show();
    }

    /**
     * Lets go of the code pictures when the order page goes away.
     */
    public void destroy() {
        // Clearing both drawables drops the images set by the last show.
        ivBarCode.setImageDrawable(null);
        ivQrCode.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        // Only the close view is registered with this listener in setListener, so only it
        // dismisses.
        if (v.getId() == R.id.order_code_close_tv) {
            dismiss();
        }
    }
}
