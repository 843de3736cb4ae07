/*
 * Drives a home-page hot-news row: an icon and a rolling carousel of single-line titles inside a
 * clickable layout. The constructor binds the views of rootView and installs both click handlers
 * once; setData later swaps in an InfoBean, rebuilds one title view per entry and loads the icon.
 * Both handlers read the infoBean field at click time, so they act on the most recent data. A
 * title tap opens the entry's page by its wiki id, and a tap on the whole layout logs an event and
 * opens StoreHotNewsActivity.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

class StoreHotNewsHolder {

    private Context context;
    @DrawableRes
    private static final int DEFAULT_ICON_RES = R.drawable.img_hot_news;
    private static final int TITLE_TEXT_SIZE = 15;
    @ColorRes
    private static final int TEXT_COLOR_RES = R.color.normal_text_color;

    @Bind(R.id.hot_news_iv)
    ImageView mIvHotNews;
    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView mRollingNewsView;
    @Bind(R.id.hot_news_cl)
    ConstraintLayout mClHotNews;

    private InfoBean infoBean;
    private View rootView;


    StoreHotNewsHolder(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // position indexes the current infoBean's list, as populateTitles builds one view per
        // entry, in order. A title left from an earlier, longer list does nothing.
        mRollingNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                List<InfoItemBean> list = infoBean == null ? null : infoBean.getModularDataList();
                if (list == null || position >= list.size()) {
                    return;
                }
                NavigationHelper.openH5Link(context, list.get(position).getItemWikipediaId());
            }
        });
        // The row click records the "homeHotNews" analytics event, then opens the full news screen
        // with the module title, or with null when no data has been set.
        mClHotNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "homeHotNews");
                Intent intent = new Intent(context, StoreHotNewsActivity.class);
                intent.putExtra("modularTitle", infoBean == null ? null : infoBean.getModularTitle());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    void setData(BaseDataBean<InfoBean> data) {
        infoBean = data.getData();
        // With null data or an empty list, the carousel keeps the views from the previous bind.
        if (infoBean != null && !CollectionUtil.isEmpty(infoBean.getModularDataList())) {
            populateTitles(infoBean.getModularDataList());
        }
        if (infoBean != null) {
            // R.drawable.img_hot_news is passed as the default image for the icon.
            ImageLoader.getInstance().displayImage(infoBean.getModularIcon(), R.drawable.img_hot_news, mIvHotNews);
        }
    }

    private void populateTitles(List<InfoItemBean> itemList) {
        List<View> views = new ArrayList<>();
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            // Views are built in list order, so carousel position i matches list entry i. Each
            // view is created with the application context, while its color is resolved through
            // the holder's context.
            TextView textView = new TextView(App.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            textView.setTextColor(ContextCompat.getColor(context, R.color.normal_text_color));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_TEXT_SIZE);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(itemList.get(i).getTitle());
            views.add(textView);
        }
        mRollingNewsView.setViews(views);
    }

    public View getRootView() {
        return rootView;
    }
}
