/*
 * Two read-only lists of the same SwitchStoreBean type, the switchable stores and the service
 * stores, plus a tip text.
 */
package app.zalletix.model.javabean.homepage;

import java.util.ArrayList;

/**
 * 可切换的门店和服务门店
 */
public class SwitchStoreListBean {

    private ArrayList<SwitchStoreBean> storeList;
    private ArrayList<SwitchStoreBean> serviceStoreList;
    /**
     * Plain text; nothing here decides when it is shown.
     */
    private String enableSwitchStoreTips;

    public ArrayList<SwitchStoreBean> getStoreList() {
        return storeList;
    }

    public ArrayList<SwitchStoreBean> getServiceStoreList() {
        return serviceStoreList;
    }

    public String getEnableSwitchStoreTips() {
        return enableSwitchStoreTips;
    }
}
