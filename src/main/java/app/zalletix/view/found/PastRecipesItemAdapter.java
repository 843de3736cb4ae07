/*
 * Binds each past-recipe item to a row. The picture is loaded from the item's URL with a
 * placeholder, or only the placeholder is set when the URL is empty, and the tips text is taken
 * from the item.
 */
package app.zalletix.view.found;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.PastRecipes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 往期食谱列表适配器
 *
 */

public class PastRecipesItemAdapter extends BaseQuickAdapter<PastRecipes.PastRecipesItem, BaseViewHolder> {

    public PastRecipesItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PastRecipes.PastRecipesItem item) {
        ImageView picIv = helper.getView(R.id.iv_pic);
        if (!StringUtils2.isEmpty(item.getPicUrl())) {
            String url = item.getPicUrl();
            ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_goods2, picIv);
        } else {
            // Setting the placeholder explicitly stops a recycled row from showing the previous
            // item's picture.
            picIv.setImageResource(R.drawable.list_loading_goods2);
        }
        StringUtils2.setText(((TextView) helper.getView(R.id.tv_tips)), item.getDaysLessuNum());
    }

}
