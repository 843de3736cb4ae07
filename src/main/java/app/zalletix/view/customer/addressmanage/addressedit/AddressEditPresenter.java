/*
 * Connects the address edit screen to its repository: saveAddress and deleteAddress subscribe to
 * the repository's observables and forward each outcome to the view through the contract
 * callbacks. Both subscriptions are bound to the host's lifecycle, so the context given to the
 * constructor must be an RxAppCompatActivity or the cast fails. destroy drops the repository, so
 * neither method may be called after it.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import android.content.Context;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.AddressBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.module.common.ApiResponse;

class AddressEditPresenter extends BaseMvpPresenter<AddressEditContract.View> {

    private AddressEditRepository repository;

    AddressEditPresenter(Context context) {
        super(context);
        repository = new AddressEditRepository(context);
    }

    public void saveAddress(AddressBean address,
                            String shopId,
                            int countyId,
                            int deliveryType) {

        // Failures pass the error's message to the view; a server failure arrives with the
        // repository's single fixed message.
        repository.saveAddress(address, shopId, countyId, deliveryType)
                .compose(RxTransformers.<ApiResponse>bindLifecycle((RxAppCompatActivity) context))
                .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        AddressEditPresenter.this.getView().submitAddressSuccess(apiResponse);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        AddressEditPresenter.this.getView().submitAddressFail(error.getMessage());
                    }

                });


    }

    /**
     * The customer id comes from the current session, not the caller; a failure reaches the view
     * with no detail.
     */
    public void deleteAddress(String deliveryId) {
        repository.deleteAddress(AppSession.getCustomerId(), deliveryId)
                .compose(RxTransformers.<ApiResponse>bindLifecycle((RxAppCompatActivity) context))
                .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        AddressEditPresenter.this.getView().delSuccess();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        AddressEditPresenter.this.getView().delFail();
                    }

                });
    }

    /**
     * After this, saveAddress or deleteAddress would fail on the null repository.
     */
    @Override
    public void destroy() {
        repository = null;
    }
}
