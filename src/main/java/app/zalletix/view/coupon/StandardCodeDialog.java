package app.zalletix.view.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.Component.ZXingScanner.CodeImageCreator;
import com.sylarix.module.widget.BaseDialog;

/**
 * An exchange code to show at the till: bar code, QR code and the code in figures.
 */
public class StandardCodeDialog extends BaseDialog {

    /** Exchange type of goods; the other types are coupons. */
    private static final int TYPE_GOODS = 4;

    private TextView tvTitle;
    private TextView tvCode;
    private ImageView ivBarCode;
    private ImageView ivQrCode;

    public StandardCodeDialog(Activity context) {
        super(context, R.layout.dialog_standard_code);
        init();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.standard_code_title_tv);
        tvCode = (TextView) findViewById(R.id.standard_code_tv);
        ivBarCode = (ImageView) findViewById(R.id.standard_code_bar_iv);
        ivQrCode = (ImageView) findViewById(R.id.standard_code_qr_iv);
    }

    @Override
    public void setListener() {
        findViewById(R.id.standard_code_close_tv).setOnClickListener(this);
    }

    /**
     * Shows the code of an exchange record.
     *
     * @param type the record's exchange type
     */
    public void setStandCode(int type, String code) {
        tvTitle.setText(type == TYPE_GOODS ? "商品兑换码" : "券码");
        tvCode.setText(code);
        if (code != null && code.length() > 0) {
            CodeImageCreator creator = new CodeImageCreator();
            creator.setSize(720, 720);
            creator.createBarCode(code, ivBarCode);
            creator.createQrCode(code, ivQrCode);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.standard_code_close_tv) {
            dismiss();
        }
    }
}
