/*
 * Pairs the visited-store rows with a list of logo URLs for nearby stores; both lists lack
 * defaults and may be null.
 */
package app.zalletix.model.javabean.visitedStore;

import java.util.List;

/**
 * 逛过的门店列表和附近门店的图标
 */
public class VisitedStoreListBean {

    private List<VisitedStoreBean> rows;
    private List<String> nearestStoreLogoList;

    public List<VisitedStoreBean> getRows() {
        return rows;
    }

    public List<String> getNearestStoreLogoList() {
        return nearestStoreLogoList;
    }
}
