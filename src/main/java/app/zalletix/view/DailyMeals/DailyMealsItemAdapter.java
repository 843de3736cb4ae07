/*
 * Lists meal sections, each with a title, an intro and a nested vertical list of linked entries.
 * convert fills an outer row and builds an inner MyAdapter from its DaysCollocation list. Tapping
 * an inner entry opens either another daily-meals page or a single detail page, depending on its
 * link type, and passes the tapped position.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.dailymeals.DailyMeals;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class DailyMealsItemAdapter extends BaseQuickAdapter<DailyMeals.ModularListBean, BaseViewHolder> {
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_past_recipes;

    /**
     * The int is handed to the base adapter as the outer row layout; the context is kept for the
     * inner lists and for navigation.
     */
    DailyMealsItemAdapter(Context mContext, int type) {
        super(type);
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, DailyMeals.ModularListBean item) {
        TextView tvMealTip = helper.getView(R.id.tv_meal_tip);
        TextView tvMealTipIntro = helper.getView(R.id.tv_meal_tip_intro);
        StringUtils2.setText(tvMealTip, item.getCustomTitle());
        StringUtils2.setText(tvMealTipIntro, item.getContent());
        List<DailyMeals.ModularListBean.DaysCollocationBean> daysCollocation = item.getDaysCollocation();
        RecyclerView recyclerView = helper.getView(R.id.meals_item_rv);
        // A new layout manager, animator and adapter are created on every bind, so a recycled row
        // never keeps the previous section's entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        MyAdapter adapter = new MyAdapter(mContext, R.layout.item_past_recipes, daysCollocation);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter is the inner MyAdapter, so the item is a DaysCollocationBean and
                // position is its index within this section.
                DailyMeals.ModularListBean.DaysCollocationBean daysBean = (DailyMeals.ModularListBean.DaysCollocationBean) adapter.getItem(position);
                // Both link fields must be non-empty. Type "1" opens the daily-meals page and "2"
                // opens the detail page, each with the link value; any other type does nothing.
                if (!StringUtils2.isEmpty(daysBean.getLinkType()) && !StringUtils2.isEmpty(daysBean.getLinkValue())) {
                    if (daysBean.getLinkType().equals("1")) {
                        NavigationHelper.openDailyMeals(mContext, daysBean.getLinkValue(), null, position);
                    } else if (daysBean.getLinkType().equals("2")) {
                        NavigationHelper.openDailyMealDetail(mContext, daysBean.getLinkValue(), null, position);
                    }
                }
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<DailyMeals.ModularListBean.DaysCollocationBean, BaseViewHolder> {

        Context mcontext;

        public MyAdapter(Context context, int layoutResId, List<DailyMeals.ModularListBean.DaysCollocationBean> data) {
            super(layoutResId, data);
            mcontext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, DailyMeals.ModularListBean.DaysCollocationBean item) {
            ImageView ivPic = helper.getView(R.id.iv_pic);
            // With an empty URL the loader is not called, so a recycled holder can still show the
            // previous entry's picture.
            if (!StringUtils2.isEmpty(item.getPicUrl())) {
                ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, ivPic);
            }
            TextView tvTips = helper.getView(R.id.tv_tips);
            StringUtils2.setText(tvTips, item.getCollocationTitle());
        }
    }
}
