/*
 * Binds each service of a home service module into the goods item layout, showing its picture,
 * title and a yuan-prefixed price, and opens the store service detail on tap. Each of the three
 * service module holders creates one of these adapters and fills it with setNewData.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 首页服务模块的服务项：图片、名称、价格，点击进入服务详情。
 */
class HomeServiceAdapter extends BaseQuickAdapter<HomeServiceModulesBean.ModularDataListBean, BaseViewHolder> {

    HomeServiceAdapter(final Context context) {
        super(R.layout.item_home_goods);
        // The listener is registered once per adapter and looks the item up by position at tap
        // time, so it follows whatever list was last set.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null when the position is outside the current list, and such a tap
                // then does nothing.
                HomeServiceModulesBean.ModularDataListBean service = getItem(position);
                if (service != null) {
                    NavigationHelper.openStoreServiceDetail(context, service.getServiceId());
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeServiceModulesBean.ModularDataListBean item) {
        ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // setGone with false hides the market price view, which the shared goods layout has but
        // service items leave unused.
        helper.setGone(R.id.tv_market_price, false);
    }
}
