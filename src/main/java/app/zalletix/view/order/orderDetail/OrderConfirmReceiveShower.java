/*
 * A confirmation dialog for marking an order as received. show(OrderBean) stores the order's tid
 * and writes the item count into the prompt. A click on either button closes the dialog, and only
 * the OK button passes the stored id on to the listener. setOnConfirmListener has to be called
 * before the click; otherwise confirming only closes the dialog.
 */
package app.zalletix.view.order.orderDetail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.module.widget.BaseDialog;

/**
 * Asks before an order is confirmed as received; confirming tells the listener the order's id.
 */
public class OrderConfirmReceiveShower extends BaseDialog {

    private TextView tvMessage;
    private OnConfirmListener onConfirmListener;
    private String orderId;

    public OrderConfirmReceiveShower(Activity context) {
        super(context, R.layout.dialog_order_confirm_receive);
        init();
    }

    @Override
    public void initView() {
        tvMessage = (TextView) findViewById(R.id.order_confirm_receive_message_tv);
    }

    @Override
    public void setListener() {
        findViewById(R.id.order_confirm_receive_cancel_tv).setOnClickListener(this);
        findViewById(R.id.order_confirm_receive_ok_tv).setOnClickListener(this);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void show(OrderBean order) {
        orderId = order.getTid();
        // A null item list counts as zero kinds. Two item entries, for example, put 2 into the
        // prompt.
        int count = order.getItemList() == null ? 0 : order.getItemList().length;
        tvMessage.setText("请确认已收到订单中的" + count + "种商品，确认后无法撤销");
        show();
    }

    @Override
    public void onClick(View v) {
        // dismiss runs first, so the dialog closes on cancel and on confirm alike.
        dismiss();
        if (v.getId() == R.id.order_confirm_receive_ok_tv && onConfirmListener != null) {
            onConfirmListener.onConfirm(orderId);
        }
    }

    public interface OnConfirmListener {
        /**
         * @param code the id of the order confirmed
         */
        void onConfirm(String code);
    }
}
