/*
 * Drives the custom page screen. The home and discovery loads first fetch the page layout type,
 * then chain into the template tab request. Other calls load one template tab directly, the
 * switchable store list, or the delivery address. The Rx-based calls subscribe on the io scheduler
 * and deliver results on the Android main thread. Every outcome goes back through the view passed
 * to the constructor. Store-list and address results go through the SwitchStoreView sub-interface,
 * which getEnableSwitchStoreList checks for and getDefaultDelivery casts to directly, so
 * getDefaultDelivery requires the view to implement it.
 */
package app.zalletix.presenter.page;

import android.support.annotation.NonNull;

import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.homepage.custompage.CustomPageContract;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CustomPagePresenter implements CustomPageContract.Presenter {

    CustomPageContract.View view;
    CustomPageContract.Model model;


    public CustomPagePresenter(@NonNull CustomPageContract.View view, @NonNull CustomPageContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {

    }

    /**
     * Home page load. The layout type request uses the stored current service store id. Once that
     * returns a non-null bean, the template tab list is requested for the same type and id, with
     * template id "0".
     */
    @Override
    public void getHomeData(int type,int id) {
        model.getCustomerLayoutType(view.getAct(), type,id, PrefsUtils.getCurrentServiceStoreId())//获取页面类型
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        return getTemplateTabs(customerLayoutTypeBean);
                    }

                    public Observable<TemplateTabListBean> getTemplateTabs(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        // The layout bean only gates the second request here; none of its fields
                        // are read for the home page.
                        if (customerLayoutTypeBean != null) {
                            return model.getTemplateTabList(view.getAct(), String.valueOf(type), "0",id);///首页请求不用传模板id
                        }
                        // For a null layout bean no tab request is made.
                        return null;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TemplateTabListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in either chained request reaches the view as a bare
                        // getDataError, with the throwable unused.
                        view.getDataError();
                    }

                    @Override
                    public void onNext(TemplateTabListBean templateTabListBean) {
                        handleTemplateTabs(templateTabListBean);
                    }

                    public void handleTemplateTabs(TemplateTabListBean templateTabListBean) {
                        view.getDataSuccess(templateTabListBean);
                    }
                });
    }

    @Override
    public void getFoundData(int type,int id) {

        // Discovery page load. Unlike getHomeData, the layout type is requested with store id 0,
        // and the tab request uses the bean's found template id instead of "0".
        model.getCustomerLayoutType(view.getAct(), type,id, 0)//获取页面类型
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        return getTemplateTabs(customerLayoutTypeBean);
                    }

                    public Observable<TemplateTabListBean> getTemplateTabs(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        if (customerLayoutTypeBean != null) {
                            return model.getTemplateTabList(view.getAct(), String.valueOf(type), customerLayoutTypeBean.getFoundTemplateId(),id);
                        }
                        return null;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TemplateTabListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getDataError();
                    }

                    @Override
                    public void onNext(TemplateTabListBean templateTabListBean) {
                        handleTemplateTabs(templateTabListBean);
                    }

                    public void handleTemplateTabs(TemplateTabListBean templateTabListBean) {
                        view.getDataSuccess(templateTabListBean);
                    }
                });
    }

    @Override
    public void getTemplateTabData(int pageType, String templateId, int pageIndex) {
        // Loads template tabs directly, without the layout type step. pageType is sent as its
        // decimal string, and pageIndex fills the int slot that the other two loads fill with
        // their id.
        model.getTemplateTabList(view.getAct(), String.valueOf(pageType), templateId,pageIndex)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplateTabListBean>() {
                    @Override
                    public void call(TemplateTabListBean templateTabListBean) {
                        handleTemplateTabs(templateTabListBean);
                    }

                    public void handleTemplateTabs(TemplateTabListBean templateTabListBean) {
                        view.getDataSuccess(templateTabListBean);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.getDataError();
                    }
                });
    }


    /**
     * 获取可以切换的门店列表
     */
    @Override
    public void getEnableSwitchStoreList(String provinceCode, String cityCode, String areaCode) {
        // Only a view that also implements SwitchStoreView gets the store list. For any other view
        // the method returns without sending a request.
        if (view instanceof CustomPageContract.SwitchStoreView) {
            model.getEnableSwitchStoreList(provinceCode, cityCode, areaCode, new ApiRequest(view.getAct(),true) {
                @Override
                public void onDataParsed(ApiResponse apiResponse) throws Exception {
                    // An unsuccessful response is dropped here, so the view receives no callback
                    // for it.
                    if (apiResponse.isSuccess()) {
                        SwitchStoreListBean switchStoreListBean = GsonProvider.getInstance().
                                fromJson(apiResponse.getResult(), SwitchStoreListBean.class);
                        ((CustomPageContract.SwitchStoreView) view).getEnableSwitchStoreListSuccess(switchStoreListBean);
                    }
                }

                @Override
                public void onResult(int i) {
                }
            });
        }
    }

    /**
     * Left empty: no request is made and the view is not notified.
     */
    @Override
    public void submitSwitchStore(String storeId) {
    }

    /**获取默认收货地址
     * 优先取被选中（isSelected=1）的地址，否则取默认地址，默认地址也没有则传空值
     */
    @Override
    public void getDefaultDelivery() {
        // The view is cast to SwitchStoreView on every path, so it must implement that interface.
        // Every path through onDataParsed ends in exactly one getDefaultDeliverySuccess call.
        model.getDefaultDelivery(new ApiRequest(view.getAct()) {
            @Override
            public void onDataParsed(ApiResponse apiResponse) throws Exception {
                String deliveryDetailList = apiResponse.getString("deliveryDetailList");
                List<AddressBean> addressBeans = GsonProvider.getInstance().listFromJson(deliveryDetailList, AddressBean.class);
                boolean isSelected = false;
                AddressBean defaultAddressBean = null;
                // The loop remembers default addresses as it goes, but stops at the first selected
                // one. So a selected address wins even when a default comes after it. For example,
                // [A default, B selected] sends B, while [A, B default] with nothing selected
                // sends B as the default.
                for(AddressBean addressBean : addressBeans){
                    if ("1".equals(addressBean.getIsDefault())) {
                        defaultAddressBean = addressBean;
                    }
                    // Longitude and latitude become strings by concatenation with an empty string.
                    if(addressBean.getIsSelected() == 1){
                        ((CustomPageContract.SwitchStoreView) view).getDefaultDeliverySuccess(
                                addressBean.getDetailAdress(),
                                addressBean.getCityCode(),
                                "" + addressBean.getLongitude(),
                                "" + addressBean.getLatitude());
                        isSelected = true;
                        break;
                    }
                }
                if(!isSelected && defaultAddressBean != null){
                    ((CustomPageContract.SwitchStoreView) view).getDefaultDeliverySuccess(
                            defaultAddressBean.getDetailAdress(),
                            defaultAddressBean.getCityCode(),
                            "" + defaultAddressBean.getLongitude(),
                            "" + defaultAddressBean.getLatitude());
                    isSelected = true;
                }
                // Reached only when nothing is selected and there is no default, including an
                // empty list; the view then receives four empty strings.
                if(!isSelected){
                    ((CustomPageContract.SwitchStoreView) view).getDefaultDeliverySuccess("","","","");
                }
            }

            // onResult reports the same four empty strings as the no-address case.
            @Override
            public void onResult(int i) {
                ((CustomPageContract.SwitchStoreView) view).getDefaultDeliverySuccess("","","","");
            }
        });
    }
}
