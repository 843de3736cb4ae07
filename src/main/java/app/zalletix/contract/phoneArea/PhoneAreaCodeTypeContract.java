/*
 * Splits the area-code-type lookup into a view that receives a bean or a failure, a presenter
 * started with a phone number, and a work layer answering through an ApiRequest.
 */
package app.zalletix.contract.phoneArea;

import app.zalletix.model.javabean.PhoneAreaCodeTypeBean;

import com.sylarix.module.common.ApiRequest;

/**
 * 区号类型：whether overseas numbers and other logins are open.
 */
public interface PhoneAreaCodeTypeContract {

    interface View {

        void getPhoneAreaCodeTypeSuccess(PhoneAreaCodeTypeBean dataBean);

        void getPhoneAreaCodeTypeFail();
    }

    interface Presenter {

        void getPhoneAreaCodeType(String phoneNumber);
    }

    interface Work {

        void getPhoneAreaCodeType(String bizId, ApiRequest apiRequest);
    }
}
