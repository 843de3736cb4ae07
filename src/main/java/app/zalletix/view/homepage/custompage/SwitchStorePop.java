/*
 * Shows a full-screen popup that lets the user pick a store from a list. The constructor builds
 * the list with a header for the current store and sets up taps: tapping a row passes the store to
 * the ISelectStoreListener and closes the popup, while tapping the background only closes it. show
 * fills the header from the first service store and sorts the stores so that those whose delivery
 * area holds the given coordinates come first. It then drops the popup below an anchor. destroy
 * releases the ButterKnife binding once the popup is no longer used.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;
import app.zalletix.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.utils.GeoUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 门店切换弹框
 */
public class SwitchStorePop extends PopupWindow {

    private Context mContext;

    @Bind(R.id.store_rv)
    RecyclerView storeRv;

    private StoreAdapter storeAdapter;

    private View headerView;

    private ISelectStoreListener mListener;

    /**
     * Formats distances with two fixed decimals and is shared by the header and every row; see
     * formatDistance.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public SwitchStorePop(Context context, ISelectStoreListener listener) {
        this.mContext = context;
        this.mListener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_switch_store, null);
        // The binding must happen before storeRv is used below, because this call is what fills in
        // that field.
        ButterKnife.bind(this, contentView);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);

        // Clicks on the content root that no child consumes, such as on the area around the list,
        // close the popup without choosing a store.
        contentView.setOnClickListener(v -> {
            dismiss();
        });

        storeAdapter = new StoreAdapter(R.layout.item_switch_store);

        // The header is inflated with the list's parent for layout params but is not attached to
        // it. The adapter shows it above the rows, and show fills it in place later.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_switch_store_currentstore, (ViewGroup) storeRv.getParent(), false);
        storeAdapter.addHeaderView(headerView);

        storeRv.setAdapter(storeAdapter);
        storeRv.setLayoutManager(new LinearLayoutManager(mContext));

        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            SwitchStoreBean bean = (SwitchStoreBean) adapter.getItem(position);
            // The listener is optional. Without a listener, or without an item at that position,
            // the tap still closes the popup.
            if (mListener != null && bean != null){
                mListener.result(bean);
            }

            dismiss();
        });
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On Android 7.0 and later, the height is set to the space between the anchor's bottom
        // edge and the bottom of the screen. For example, a 1920-pixel screen with an anchor
        // ending at 300 gives 1620. Older versions keep the MATCH_PARENT height set in the
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容7.0，设置弹框高度
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Returns without showing anything when the store list is null or empty. The coordinates are
     * strings, and sorting is skipped if either one is empty, which leaves the stores in server
     * order.
     */
    public void show(View view, SwitchStoreListBean bean, String longitudeStr, String latitudeStr){
        if (bean == null || bean.getStoreList() == null || bean.getStoreList().size() == 0){
            return;
        }

        if (bean.getServiceStoreList() == null || bean.getServiceStoreList().size() == 0){
            headerView.setVisibility(View.GONE);
        }else {
            headerView.setVisibility(View.VISIBLE);

            // Only the first entry of the service store list is shown as the current store.
            SwitchStoreBean currentStore = bean.getServiceStoreList().get(0);
            ImageView picIv = (ImageView) headerView.findViewById(R.id.pic_iv);
            ImageLoader.getInstance().displayImage(currentStore.getPicUrl(), R.drawable.ic_img_default, picIv);
            ((TextView) headerView.findViewById(R.id.name_tv)).setText(currentStore.getStoreName());

            TextView distanceTv = (TextView) headerView.findViewById(R.id.distance_tv);
            if (StringUtils2.isEmpty(currentStore.getDistance())) {
                distanceTv.setVisibility(View.INVISIBLE);
            }else {
                distanceTv.setVisibility(View.VISIBLE);
                distanceTv.setText("距您" + formatDistance(currentStore.getDistance()));
            }

            showLabel((LinearLayout) headerView.findViewById(R.id.label_llyt), currentStore.getStoreLabelList());
        }

        ((TextView) headerView.findViewById(R.id.tips_tv)).setText(bean.getEnableSwitchStoreTips());

        // sortStoreList reorders the list from the bean in place before the adapter receives it.
        if (storeAdapter != null){
            ArrayList<SwitchStoreBean> storeList = bean.getStoreList();
            if (!StringUtils2.isEmpty(latitudeStr) && !StringUtils2.isEmpty(longitudeStr)){
                sortStoreList(storeList, longitudeStr, latitudeStr);
            }

            storeAdapter.setNewData(storeList);
        }

        showAsDropDown(view);
    }


    /**
     * Clears the layout first, because both the header and recycled rows call this again with new
     * data. Labels with an empty name are skipped. Each label gets white 12dp text, 2dp side
     * padding and a 5dp left margin, and all labels share one LayoutParams object.
     */
    private void showLabel(LinearLayout labelLayout, ArrayList<SwitchStoreBean.LabelBean> labelList){
        labelLayout.removeAllViews();

        if (labelList == null || labelList.size() == 0){
            return;
        }

        int spaceX = ScreenUtils.dp2px(mContext, 1.0F);
        TextView labelTv;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(spaceX * 5, 0, 0, 0);

        for (SwitchStoreBean.LabelBean labelBean : labelList) {
            if (TextUtils.isEmpty(labelBean.getLabelName())){
                continue;
            }
            labelTv = new TextView(mContext);
            BorderStyler.getInstance().setDefaultBorderRadius(labelTv, 2);
            labelTv.setText(labelBean.getLabelName());
            labelTv.setTextColor(Color.WHITE);
            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            labelTv.setPadding(spaceX * 2, 0, spaceX * 2, 0);
            labelTv.setLayoutParams(params);

            labelLayout.addView(labelTv);
        }
    }

    private class StoreAdapter extends BaseQuickAdapter<SwitchStoreBean, BaseViewHolder>{

        public StoreAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SwitchStoreBean bean) {
            ImageView picIv = (ImageView) holder.getView(R.id.pic_iv);
            ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.ic_img_default, picIv);
            holder.setText(R.id.name_tv, bean.getStoreName());
            if (StringUtils2.isEmpty(bean.getDistance())){
                holder.setGone(R.id.distance_tv, false);
            }else {
                holder.setGone(R.id.distance_tv, true);
                holder.setText(R.id.distance_tv, "距您" + formatDistance(bean.getDistance()));
            }

            LinearLayout labelLayout = (LinearLayout) holder.getView(R.id.label_llyt);
            showLabel(labelLayout, bean.getStoreLabelList());

            // Both the adapter position and the item count come from the adapter. The divider is
            // therefore set differently for the row in the last adapter slot than for every other
            // row.
            if (holder.getAdapterPosition() == getItemCount() - 1){
                holder.setGone(R.id.divide_v, false);
            }else {
                holder.setGone(R.id.divide_v, true);
            }

        }
    }

    /**
     * Lists with fewer than two stores are left unchanged. Each store's delivery flag is reset to
     * 0 before testing, so a flag left from an earlier call cannot linger.
     */
    private void sortStoreList(ArrayList<SwitchStoreBean> storeList, String longitudeStr, String latitudeStr){
        if (storeList != null && storeList.size() >= 2){
            // LatLng takes latitude first, while this method's parameters come in longitude,
            // latitude order.
            LatLng laidLatLng = new LatLng(NumberUtil.toDouble(latitudeStr), NumberUtil.toDouble(longitudeStr));

            for (SwitchStoreBean storeBean : storeList) {
                storeBean.setIsInDeliveryArea(0);
                if (GeoUtils.isInDeliveryArea(laidLatLng, storeBean.getCityDeliveryList())) {
                    //是否在配送范围内 0不在/1在
                    storeBean.setIsInDeliveryArea(1);
                }
            }

            // Collections.sort is stable, so stores keep their relative order within each group.
            // For example, flags 0,1,0,1 for stores A,B,C,D give the order B,D,A,C.
            Collections.sort(storeList, new Comparator<SwitchStoreBean>() {
                @Override
                public int compare(SwitchStoreBean o1, SwitchStoreBean o2) {
                    return compareDeliveryArea(o1, o2);
                }

                /**
                 * 在配送范围内优先展示
                 */
                public int compareDeliveryArea(SwitchStoreBean l, SwitchStoreBean r) {
                    return r.getIsInDeliveryArea() - l.getIsInDeliveryArea();
                }
            });
        }
    }

    /**
     * Reads the distance as metres: 2500 gives 2.50千米 and 850 gives 850.00米. Exactly 1000 stays in
     * metres because the test is strictly greater than 1000.
     */
    private String formatDistance(String distance){
        double distanceDouble = NumberUtil.toDouble(distance);

        if (distanceDouble > 1000.0){
            return df.format(distanceDouble / 1000.0) + "千米";
        }else {
            return df.format(distanceDouble) + "米";
        }
    }


    /**
     * Called with the tapped store just before the popup dismisses.
     */
    public interface ISelectStoreListener{
        void result(SwitchStoreBean bean);
    }
}
