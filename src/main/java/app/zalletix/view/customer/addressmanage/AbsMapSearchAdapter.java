package app.zalletix.view.customer.addressmanage;

import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.sdk.lbs.LocationHelper;

import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.Collections;
import java.util.List;

/**
 * Base of the address search result lists. Each item view is tagged with a Boolean telling whether
 * the address lies in the delivery polygon (MapSearchController reads the tag on a tap).
 */
public abstract class AbsMapSearchAdapter extends BaseQuickAdapter<MapInfoBean, BaseViewHolder> {

    protected List<LatLng> polygonList;

    public AbsMapSearchAdapter(int layoutResId, List<LatLng> polygonList) {
        super(layoutResId);
        this.polygonList = polygonList;
    }

    public List<LatLng> getPolygonList() {
        return polygonList;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapInfoBean item) {
        boolean inRegion = isInRegion(item);
        helper.itemView.setTag(inRegion);
        convertItem(helper, item, inRegion);
    }

    /**
     * With no polygon every address counts as inside.
     */
    protected boolean isInRegion(MapInfoBean item) {
        if (CollectionUtil.isEmpty(polygonList)) {
            return true;
        }
        return !LocationHelper.filterByPolygon(Collections.singletonList(item), polygonList).isEmpty();
    }

    protected abstract void convertItem(BaseViewHolder helper, MapInfoBean item, boolean inRegion);
}
