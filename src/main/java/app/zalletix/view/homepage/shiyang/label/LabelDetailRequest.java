/*
 * Requests one page of a label's content list through ContentApi, adding the customer id from
 * AppSession and the store id from AppSession.userInfo, and passing every number as a string.
 */
package app.zalletix.view.homepage.shiyang.label;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class LabelDetailRequest {

    public void requestLabelDetail(String labelId,String type, int pageIndex, int pageSize, ApiRequest apiRequest) {
        ContentApi.getInstance().getLabel(labelId,type, String.valueOf(AppSession.getCustomerId()), String
                        .valueOf(AppSession.userInfo.getStoreId()), String.valueOf(pageIndex), String.valueOf
                        (pageSize),
                apiRequest);
    }
}
