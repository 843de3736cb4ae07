/*
 * Shows a dialog, built in code, that lists one goods item's selectable promotions and reports the
 * user's choice through CallBack. setNewData refills the list and records whether it had any
 * promotions. The dismiss listener calls emptyPromotion only when the last data was empty, so
 * closing an empty list asks the caller to refresh. A row click first dismisses the dialog, then
 * calls changePromotion only for a promotion that is not already selected.
 */
package app.zalletix.view.shopcart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;

import com.sylarix.androidframe.common.collection.CollectionUtil;

/**
 * 购物车商品的换促销弹窗：列出可选促销，点一项即切换；没有可选促销时关闭后通知刷新
 */
public class ShopCartPromotionDialog extends Dialog {

    public interface CallBack {
        void changePromotion(ShopCartGoodsBean shopCartGoodsBean, ShopCartGoodsPromotionBean shopCartGoodsPromotionBean);

        void emptyPromotion();
    }

    private CallBack mCallBack;
    private final LinearLayout mListLayout;
    /**
     * Set by setNewData and read by the dismiss listener. It keeps the value from the last data
     * until the next call.
     */
    private boolean mEmpty;

    public ShopCartPromotionDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = item(context, "选择促销", Color.BLACK);
        root.addView(title);
        mListLayout = new LinearLayout(context);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(mListLayout);
        root.addView(scrollView);
        TextView close = item(context, "关闭", Color.GRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        setContentView(root);
        // Every dismissal passes through here, including the close button and row clicks, so the
        // empty check sits in one place.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mEmpty && mCallBack != null) {
                    mCallBack.emptyPromotion();
                }
            }
        });
    }

    public ShopCartPromotionDialog setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public ShopCartPromotionDialog setNewData(final ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean requestBean) {
        mListLayout.removeAllViews();
        // A null request bean counts as empty, just like an empty promotion list.
        mEmpty = requestBean == null || CollectionUtil.isEmpty(requestBean.getPromotionList());
        if (mEmpty) {
            mListLayout.addView(item(getContext(), "暂无可选促销", Color.GRAY));
            return this;
        }
        for (final ShopCartGoodsPromotionBean promotion : requestBean.getPromotionList()) {
            // The active promotion gets a check mark and the highlight colour.
            TextView view = item(getContext(), (promotion.isSelected() ? "✓ " : "") + promotion.getPromotionTitle(),
                    promotion.isSelected() ? Color.parseColor("#ff5500") : Color.DKGRAY);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any row click closes the dialog. emptyPromotion stays silent because mEmpty
                    // is false on this path, and clicking the active promotion changes nothing.
                    dismiss();
                    if (!promotion.isSelected() && mCallBack != null) {
                        mCallBack.changePromotion(goodsBean, promotion);
                    }
                }
            });
            mListLayout.addView(view);
        }
        return this;
    }

    private static TextView item(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Converts 12 dp to pixels by truncation; for example, 18 px at density 1.5 or 33 px at
        // density 2.75.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
