/*
 * Asks PhoneAreaCodeTypeWork for the area code type of a phone number, using the context stored at
 * construction for the request. The parsed bean goes to the view's success method, and the
 * onResult callback reports failure to the same view.
 */
package app.zalletix.presenter.phonearea;

import android.content.Context;

import app.zalletix.contract.phoneArea.PhoneAreaCodeTypeContract;
import app.zalletix.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.model.modelWork.f.PhoneAreaCodeTypeWork;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 获取区号类型
 */

public class PhoneAreaCodePresenter implements PhoneAreaCodeTypeContract.Presenter {

    private Context context;
    private PhoneAreaCodeTypeContract.View view;
    private PhoneAreaCodeTypeWork model;

    public PhoneAreaCodePresenter(Context context,PhoneAreaCodeTypeContract.View view){
        this.context = context;
        this.view = view;
        model = new PhoneAreaCodeTypeWork();
    }

    @Override
    public void getPhoneAreaCodeType(String phoneNumber) {
        model.getPhoneAreaCodeType(phoneNumber, new ApiRequest(context,true) {

            @Override
            public void onDataParsed(ApiResponse apiResponse) throws Exception {
                // The whole result string is parsed as PhoneAreaCodeTypeBean and passed straight
                // to the view, with no success or emptiness check here.
                PhoneAreaCodeTypeBean phoneAreaCodeTypeBean = GsonProvider.getInstance().fromJson(apiResponse.getResult(), PhoneAreaCodeTypeBean.class);
                view.getPhoneAreaCodeTypeSuccess(phoneAreaCodeTypeBean);
            }

            @Override
            public void onResult(int i) {
                // onResult reports failure unconditionally, and its int argument is not read.
                view.getPhoneAreaCodeTypeFail();
            }
        });

    }
}
