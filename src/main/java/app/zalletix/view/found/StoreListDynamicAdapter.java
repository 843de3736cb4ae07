/*
 * Binds one store row with its city, logo, name, distance text and thumbnails of up to three of
 * its goods. The same distance text fills two views in the row. Tapping the row calls
 * finishAnimation on the host activity and passes the store id to NavigationHelper.
 */
package app.zalletix.view.found;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.scan.GoodsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;

public class StoreListDynamicAdapter  extends BaseQuickAdapter<SubbranchInfoBean,BaseViewHolder> {
    /**
     * Two fixed decimals with a leading digit: 850 gives "850.00", 3000 m gives "3.00" km.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Kept as a BaseActivity because the click handler needs finishAnimation and hands this
     * activity to NavigationHelper.
     */
    BaseActivity context;
    private boolean hasLocation=true;

    public StoreListDynamicAdapter(BaseActivity context, int layoutResId) {
        super(layoutResId);
        this.context=context;
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubbranchInfoBean item) {
        LinearLayout llStore=helper.getView(R.id.store_ll);
        ImageView ivLogo=helper.getView(R.id.item_store_logo);
        TextView tvName=helper.getView(R.id.item_store_name);
        TextView tvCity=helper.getView(R.id.item_city);
        TextView tvDistance=helper.getView(R.id.item_distance);
        TextView tvSubbranchDistance=helper.getView(R.id.tv_subbranch_distance);
        ImageView ivGoodsOne=helper.getView(R.id.item_store_one);
        ImageView ivGoodsTwo=helper.getView(R.id.item_store_two);
        ImageView ivGoodsThree=helper.getView(R.id.item_store_three);


        tvCity.setText(item.getCity());
        ImageLoader.getInstance().displayImage(item.getStoreLogo(), ivLogo);
        tvName.setText(item.getStoreName());
        // Values under 1000 are shown in metres; larger ones are divided by 1000 and shown in
        // kilometres, both with two decimals. For example, 850 gives "850.00米" and 12000 gives
        // "12.00公里".
        String distanceShow = item.getDistance() < 1000 ? df.format(item.getDistance()) + "米" : df.format(item.getDistance() / 1000) + "公里";
        // Zero is special-cased to show a plain "0米".
        if (item.getDistance() == 0) {
            distanceShow = "0米";
        }
        tvDistance.setText(distanceShow);
        tvSubbranchDistance.setText(distanceShow);
        // The three thumbnails are cleared first so that a recycled row whose store has fewer
        // goods does not keep the previous store's pictures.
        ivGoodsOne.setImageDrawable(null);
        ivGoodsTwo.setImageDrawable(null);
        ivGoodsThree.setImageDrawable(null);
        // The first three goods fill the slots in order and any beyond the third are ignored; an
        // empty list leaves all three blank.
        if(!CollectionUtil.isEmpty(item.getItemList())){
            int goodsCount = item.getItemList().size();
            ImageLoader.getInstance().displayImage(item.getItemList().get(0).getPicUrl(), ivGoodsOne);
            if (goodsCount > 1) {
                ImageLoader.getInstance().displayImage(item.getItemList().get(1).getPicUrl(), ivGoodsTwo);
            }
            if (goodsCount > 2) {
                ImageLoader.getInstance().displayImage(item.getItemList().get(2).getPicUrl(), ivGoodsThree);
            }
        }

        llStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        if(item !=null){
            // finishAnimation runs on the host activity before navigation switches to the tapped
            // store's id.
            context.finishAnimation();
            NavigationHelper.switchStoreAndLogin(item.getStoreId(), context);
        }
            }
        });
    }
}
