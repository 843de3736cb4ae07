/*
 * Declares the callbacks through which the address edit presenter reports save and delete outcomes
 * to its view.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

interface AddressEditContract {

    interface View extends MvpView {

        void submitAddressFail(String mesg);

        void submitAddressSuccess(ApiResponse apiRsponse);

        void delFail();

        void delSuccess();
    }

}
