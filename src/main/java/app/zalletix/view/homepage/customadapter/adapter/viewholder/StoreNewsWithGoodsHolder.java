/*
 * Fills one home-page module: a header with an icon and a title, then a list in which each row
 * shows a picture, a title and a strip of goods thumbnails. The constructor binds the @Bind views
 * from the root view and keeps the root's context. bindData then sets the header and gives
 * getModularDataList() to a new CommonAdapter. Each call to that adapter's convert rebuilds the
 * row's thumbnails from the entry's goods list. Tapping a thumbnail opens NewSubbranchInfoActivity
 * with that goods bean as an extra.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.found.NewSubbranchInfoActivity;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class StoreNewsWithGoodsHolder {
    /**
     * Taken from the root view in the constructor and passed to the row adapter, which exposes it
     * as mContext.
     */
    private Context context;

    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;                   //标题图标
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;                   //标题名称
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;                    //更多
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;                    //剩余时间
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;                        //标题头布局

    @Bind(R.id.list_view)
    ExactlyListView listView;                //列表

    public StoreNewsWithGoodsHolder(View rootView) {
        context = rootView.getContext();
        ButterKnife.bind(this, rootView);
        // The list is made non-focusable, so it cannot take focus from the view that hosts it.
        listView.setFocusable(false);
    }

    /**
     * 数据绑定
     */
    public void bindData(BaseDataBean<InfoBean> bean) {
        final InfoBean infoBean = bean.getData();                           //最外层整个模块打包bean
        if(!StringUtils2.isEmpty(infoBean.getModularIcon())){                     //如果图标不为空
            ImageLoader.getInstance().displayImage(infoBean.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);          //模块icon
        }
        if(!StringUtils2.isEmpty(infoBean.getModularTitle())){                    //如果模块标题不为空
            moduleTitleTv.setText(infoBean.getModularTitle());              //模块标题
        }
        // One row per entry of getModularDataList(). mContext inside the adapter is the context
        // passed here, the screen's, from which a thumbnail starts the store page.
        listView.setAdapter(new CommonAdapter<InfoItemBean>(context,R.layout.item_custom_page_info_with_goods_item,infoBean.getModularDataList()) {
            @Override
            protected void convert(ViewHolder holder, final InfoItemBean infoItemBean, final int adPosition) {
                LinearLayout linearLayout = holder.getView(R.id.container_ll);
                // With an empty URL the placeholder is set directly, so a reused row does not keep
                // the previous row's picture.
                if(!StringUtils2.isEmpty(infoItemBean.getPicUrl())){
                    ImageLoader.getInstance().displayImage(infoItemBean.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) holder.getView(R.id.pic_iv));   //图片
                } else {
                    ((ImageView) holder.getView(R.id.pic_iv)).setImageResource(R.drawable.list_loading_goods2);
                }
                if(!StringUtils2.isEmpty(infoItemBean.getTitle())){
                    holder.setText(R.id.title_tv,infoItemBean.getTitle());       //标题
                } else {
                    // An empty title still writes "", which clears text left by a reused row.
                    holder.setText(R.id.title_tv, "");
                }
                // One ImageView in container_ll for each goods entry, so getItemList() must not
                // be null; a reused row drops the previous bind's thumbnails first.
                linearLayout.removeAllViews();
                // getItemList() is read again on every pass; the number of thumbnails equals its
                // size, and an empty list leaves the strip empty.
                for(int position =0;position<infoItemBean.getItemList().size();position++){
                    ImageView imageView = new ImageView(mContext);
                    // goodsBean is final so that the click listener below captures this entry, not
                    // the loop index.
                    final InfoItemBean.InfoGoodsBean  goodsBean =infoItemBean.getItemList().get(position);

                    // Each thumbnail's listener sends its own goodsBean under the key
                    // "infoGoodsBean". putExtra accepts an object only if it is Serializable or
                    // Parcelable, so InfoGoodsBean must be one of these.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, NewSubbranchInfoActivity.class);
                            intent.putExtra("infoGoodsBean",goodsBean);
                            mContext.startActivity(intent);
                        }
                    });
                    // With an empty URL the new ImageView stays blank, with no placeholder.
                    if (!StringUtils2.isEmpty(goodsBean.getPicUrl())) {
                        ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(mContext, goodsBean.getPicUrl(), 500), R.drawable.list_loading_goods2, imageView);
                    }
                    // The value named height is used as the width: 75dp converted to pixels for
                    // the screen density, e.g. 150px at density 2. The image's height follows its
                    // content.
                    int height =ScreenUtils.dp2px(mContext,75);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not dp: 10px on the left and right, 20px on
                    // the top and bottom.
                    lp.setMargins(10,20,10,20);
                    imageView.setLayoutParams(lp);
                    linearLayout.addView(imageView);
                }
            }
        });
    }
}
