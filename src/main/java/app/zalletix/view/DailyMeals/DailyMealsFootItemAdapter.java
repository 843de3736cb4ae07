/*
 * Binds each recommended-content item to a cell in a two-column grid. It sizes the picture from
 * the screen width, then sets the title, browse count and collection count, and loads the picture
 * with a loading placeholder.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.dailymeals.DailyMealsFoot;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;

public class DailyMealsFootItemAdapter extends BaseQuickAdapter<DailyMealsFoot.RecommendContentBean, BaseViewHolder> {
    private Context mContext;

    DailyMealsFootItemAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, DailyMealsFoot.RecommendContentBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // The cast assumes the picture's parent in the item layout is a FrameLayout. Any other
        // parent would throw ClassCastException here.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        //两列布局：宽为屏幕宽度减去边距的一半，高按165:170的比例
        linearParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 47.0F)) / 2;
        // Example: a 1080px screen where 47dp is 141px gives width (1080 - 141) / 2 = 469 and
        // height 469 * 170 / 165 = 483, using integer division in both steps.
        linearParams.height = linearParams.width * 170 / 165;
        imageView.setLayoutParams(linearParams);
        // Concatenating the counts with an empty string turns them into text, so the CharSequence
        // overload of setText is used rather than one taking an int resource id.
        helper.setText(R.id.tv_foot_title, item.getSelectedTitle()).setText(R.id.view_count_tv, "" + item.getBrowseVolume()).setText(R.id.star_count_tv, "" + item.getCollectionVolume());
        ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, imageView);

    }
}
