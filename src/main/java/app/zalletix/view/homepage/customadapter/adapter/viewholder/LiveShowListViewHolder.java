/*
 * Shows a live module as a title over a horizontal row of live rooms. Items reuse the goods item
 * layout: the name field holds the live title, the price field holds the anchor nickname and the
 * market price field holds the audience count. A tap wraps the room into a BaseModel of the live
 * link type and hands it to NavigationHelper.openLinkByModel.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 直播模块：模块标题 + 横向滑动的直播间（封面、标题、主播、观看人数），点击按直播链接进入。
 */
public class LiveShowListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Link type NavigationHelper.openLinkByModel opens a live room with.
     */
    private static final int LINK_TYPE_LIVE = 24;

    private TextView titleTv;
    private LiveAdapter adapter;

    public LiveShowListViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is created once per holder. The click listener reads from it by position, so
        // a rebind with new data is picked up without registering again.
        adapter = new LiveAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // getItem gives null for a position outside the current list, and such a tap does
                // nothing. Otherwise the live id becomes the link id and the live title becomes
                // the model title.
                LiveShowBean.LiveShowModularData live = adapter.getItem(position);
                if (live != null) {
                    BaseModel model = new BaseModel();
                    model.setType(LINK_TYPE_LIVE);
                    model.setLinkId(live.getLiveId());
                    model.setTitle(live.getLiveTitle());
                    NavigationHelper.openLinkByModel(view.getContext(), model);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void bindData(BaseDataBean<LiveShowBean> data) {
        LiveShowBean bean = data.getData();
        // A null bean returns without clearing the last list of rooms.
        if (bean == null) {
            return;
        }
        titleTv.setVisibility(StringUtils2.isEmpty(bean.getModularTitle()) ? View.GONE : View.VISIBLE);
        titleTv.setText(bean.getModularTitle());
        adapter.setNewData(bean.getModularDataList());
    }

    private static class LiveAdapter extends BaseQuickAdapter<LiveShowBean.LiveShowModularData, BaseViewHolder> {

        LiveAdapter() {
            super(R.layout.item_home_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveShowBean.LiveShowModularData item) {
            ImageLoader.getInstance().displayImage(item.getLivePicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_name, item.getLiveTitle());
            helper.setText(R.id.tv_price, StringUtils2.isEmpty(item.getAnchorNick()) ? "" : item.getAnchorNick());
            // An empty audience count gives empty text rather than a bare suffix; for example
            // "120" shows as "120人观看".
            helper.setText(R.id.tv_market_price, StringUtils2.isEmpty(item.getAudienceNum()) ? "" : item.getAudienceNum() + "人观看");
            // setGone with true makes the market price view visible, the opposite of the service
            // items, which hide it.
            helper.setGone(R.id.tv_market_price, true);
        }
    }
}
