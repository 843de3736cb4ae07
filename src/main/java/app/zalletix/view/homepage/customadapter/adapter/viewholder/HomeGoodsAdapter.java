/*
 * Renders one goods cell per item: picture, title, price, and a struck-through original price, and
 * opens the item's detail on a tap. The click listener is set in the constructor and logs an
 * analytics event first, named by whether pageType is the home page. The detail opens in the
 * item's own store, or in the session's current store when the item has none.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页商品模块的商品格：图片、名称、价格和划线原价，点击进入商品详情。
 * pageType 决定统计事件记在首页还是其它页面。
 */
class HomeGoodsAdapter extends BaseQuickAdapter<HomeGoodsModulesBean.ModularDataListBean, BaseViewHolder> {

    /**
     * pageType is compared with BaseRecyclerAdapter.HOMEPAGE, and any other value logs the
     * custom-page event instead.
     */
    HomeGoodsAdapter(final Context context, final int pageType) {
        super(R.layout.item_home_goods);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsModulesBean.ModularDataListBean goods = getItem(position);
                // A tap on a position with no item does nothing, so no event is logged.
                if (goods == null) {
                    return;
                }
                MobclickAgent.onEvent(context, pageType == BaseRecyclerAdapter.HOMEPAGE ? "homeGoodsEvent" : "customPageGoodsEvent");
                // For example, an item with an empty store id opens in
                // String.valueOf(AppSession.getStoreId()), while one with "88" opens in store
                // "88".
                String storeId = StringUtils2.isEmpty(goods.getStoreId()) ? String.valueOf(AppSession.getStoreId()) : goods.getStoreId();
                NavigationHelper.openProductDetail(context, goods.getItemId(), storeId);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsModulesBean.ModularDataListBean item) {
        ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, item.getTitle());
        // The price text is shown as given, after a ¥ prefix.
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        TextView marketPrice = helper.getView(R.id.tv_market_price);
        // Visibility is set in both branches because cells are reused; a cell that showed an
        // original price before would otherwise keep it.
        if (StringUtils2.isEmpty(item.getOriginalPrice())) {
            marketPrice.setVisibility(View.GONE);
        } else {
            marketPrice.setVisibility(View.VISIBLE);
            marketPrice.setText("¥" + item.getOriginalPrice());
            // setFlags replaces the paint's flags with strike-through and anti-aliasing together.
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
