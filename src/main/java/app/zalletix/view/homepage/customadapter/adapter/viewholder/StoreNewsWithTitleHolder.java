/*
 * Binds a news module as a header, up to five text-only rows of title and summary, and a "more"
 * link to StoreHotNewsActivity; tapping a row opens the article's H5 link. bindData stores the
 * module and page type for the "more" click. Unlike the small-picture variant, it clears every
 * view when the module or its list is missing, so a recycled holder shows no stale news. The
 * nested NewsAdapter reuses the item_home_news row layout and hides its picture.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯 标题样式：模块标题 + 资讯标题和摘要列表。
 * 最多显示 MAX_SHOW_COUNT 条，超出时显示“查看更多”进入资讯列表；点击一条打开文章。
 */
public class StoreNewsWithTitleHolder extends RecyclerView.ViewHolder {

    /**
     * Most rows shown inline; more than this many makes the "more" link visible.
     */
    private static final int MAX_SHOW_COUNT = 5;

    private TextView titleTv;
    private TextView moreTv;
    private NewsAdapter adapter;
    /**
     * Last bound module and page type, read by the "more" click, which ignores taps while infoBean
     * is null.
     */
    private InfoBean infoBean;
    private int pageType;

    public StoreNewsWithTitleHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        moreTv = (TextView) itemView.findViewById(R.id.tv_showmore);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoBean == null) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), StoreHotNewsActivity.class);
                intent.putExtra("id", infoBean.getModularId());
                // pageType is sent as a String extra under "type".
                intent.putExtra("type", String.valueOf(pageType));
                intent.putExtra("modularTitle", infoBean.getModularTitle());
                v.getContext().startActivity(intent);
            }
        });
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new NewsAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // getItem looks up the trimmed list the adapter holds, so positions 0 to 4 map to
                // the rows on screen.
                InfoItemBean item = adapter.getItem(position);
                if (item != null) {
                    NavigationHelper.openH5Link(view.getContext(), item.getItemWikipediaId());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param pageType the page the module is on; the more list is opened for it
     */
    public void bindData(BaseDataBean<InfoBean> data, int pageType) {
        this.infoBean = data.getData();
        this.pageType = pageType;
        // Reset path: the title, the link and the rows are all cleared, so the holder shows
        // nothing rather than the previous module's news.
        if (infoBean == null || infoBean.getModularDataList() == null) {
            titleTv.setText(null);
            titleTv.setVisibility(View.GONE);
            moreTv.setVisibility(View.GONE);
            adapter.setNewData(new ArrayList<InfoItemBean>());
            return;
        }
        titleTv.setVisibility(StringUtils2.isEmpty(infoBean.getModularTitle()) ? View.GONE : View.VISIBLE);
        titleTv.setText(infoBean.getModularTitle());
        List<InfoItemBean> list = infoBean.getModularDataList();
        // Shown when either the reported total or the received list exceeds five. For example,
        // itemTotal 12 with 5 items shows it, and 4 with 4 hides it.
        boolean hasMore = infoBean.getItemTotal() > MAX_SHOW_COUNT || list.size() > MAX_SHOW_COUNT;
        moreTv.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        // The first min(5, size) items are copied out of the subList view, so the adapter holds
        // its own list, separate from the bean's.
        adapter.setNewData(new ArrayList<>(list.subList(0, Math.min(MAX_SHOW_COUNT, list.size()))));
    }

    private static class NewsAdapter extends BaseQuickAdapter<InfoItemBean, BaseViewHolder> {

        NewsAdapter() {
            super(R.layout.item_home_news);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoItemBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_info, item.getSummary());
            ImageView picIv = helper.getView(R.id.iv_pic);
            // The shared row layout has a picture slot, and this style always hides it.
            picIv.setVisibility(View.GONE);
        }
    }
}
