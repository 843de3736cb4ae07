/*
 * Forwards a phone area code type lookup for a business id to EasySupportApi, which replies
 * through the given ApiRequest.
 */
package app.zalletix.model.modelWork.f;

import app.zalletix.api.EasySupportApi;
import app.zalletix.contract.phoneArea.PhoneAreaCodeTypeContract;

import com.sylarix.module.common.ApiRequest;

public class PhoneAreaCodeTypeWork implements PhoneAreaCodeTypeContract.Work{
    @Override
    public void getPhoneAreaCodeType(String bizId, ApiRequest apiRequest) {
        EasySupportApi.getInstance().getPhoneAreaCodeType(bizId,apiRequest);
    }
}
