/*
 * Turns a parsed JSON reply into one outcome for a subclass: a success handed to onDataParsed, a
 * forced sign-out sent as a broadcast, or a failure toasted and handed to onResult and
 * onDataReceived. BaseApiRequest decides when handleSuccess and handleError run, and it hides
 * loading afterwards. This class only chooses the toasts and callbacks. Two flags, set at
 * construction or through the setters, gate the toasts. Toasts go to the held context if there is
 * one, else to the fragment's activity.
 */
package com.sylarix.module.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.sylarix.module.R;
import com.sylarix.androidframe.common.toast.ToastUtils;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public abstract class ApiRequest extends BaseApiRequest {

    private String TAG = "RequestApi";

    /**
     * These are the flags passed to onResult. A failed reply from the server still reports
     * RESULT_SUCCESS; only a transport failure in handleError reports RESULT_ERROR.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 2;
    //默认错误提示信息
    private String defaultErrorMessage = "亲，您的网络不太给力哟，稍后再试吧~";

    /**
     * 是否显示Json中的提示信息
     */
    private boolean showMessageToast = false;

    /**
     * 是否显示网络错误或请求超时的提示信息
     */
    private boolean showNetworkErrorToast = true;

    public ApiRequest(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param showMessageToast 是否显示提示信息
     */
    public ApiRequest(Context context, boolean showMessageToast) {
        super(context);
        this.showMessageToast = showMessageToast;
    }

    /**
     * @param context
     * @param showMessageToast      是否显示提示信息
     * @param showNetworkErrorToast 是否显示网络错误信息
     */
    public ApiRequest(Context context, boolean showMessageToast, boolean showNetworkErrorToast) {
        super(context);
        this.showMessageToast = showMessageToast;
        this.showNetworkErrorToast = showNetworkErrorToast;
    }

    /**
     * @param fragment
     */
    public ApiRequest(Fragment fragment) {
        // Only the fragment is kept, so getContext() returns null and the sign-out broadcast in
        // handleSuccess is not sent for requests built this way.
        super(fragment);
    }

    /**
     * @param fragment
     * @param showMessageToast 是否显示提示信息
     */
    public ApiRequest(Fragment fragment, boolean showMessageToast) {
        super(fragment);
        this.showMessageToast = showMessageToast;
    }

    /**
     * @param fragment
     * @param showMessageToast      是否显示提示信息
     * @param showNetworkErrorToast 是否显示网络错误信息
     */
    public ApiRequest(Fragment fragment, boolean showMessageToast, boolean showNetworkErrorToast) {
        super(fragment);
        this.showMessageToast = showMessageToast;
        this.showNetworkErrorToast = showNetworkErrorToast;
    }

    /**
     * 是否显示弹出进度提示
     */
    public boolean shouldShowLoading() {
        // Always true; nothing in this class reads it.
        return true;
    }

    /**
     * 是否显示网络错误提示
     *
     * @param showNetworkErrorToast
     */
    public void setShowNetworkErrorToast(boolean showNetworkErrorToast) {
        this.showNetworkErrorToast = showNetworkErrorToast;
    }

    /**
     * 是否启用Toast提示
     */
    public boolean isToastEnabled() {
        return true;
    }

    /**
     * 请求失败时的默认错误提示信息
     */
    public String getDefaultErrorMessage() {
        return defaultErrorMessage;
    }

    /**
     * 返回数据时，是否显示提示信息
     *
     * @param showMessageToast
     */
    public void setShowMessageToast(boolean showMessageToast) {
        this.showMessageToast = showMessageToast;
    }

    public void setDefaultErrorMessage(String defaultErrorMessage) {
        this.defaultErrorMessage = defaultErrorMessage;
    }

    @Override
    public final void handleSuccess(JSONObject response) {
        LogUtil.d(TAG, "method: " + requestTag + "\n" + "response: " + response);

        // Code, message and result are parsed once here, and every branch below reads this object.
        ApiResponse apiResponse = new ApiResponse(response);
        // For code "000", onDataParsed owns the reply. onResult is called here only if
        // onDataParsed throws, and then with RESULT_SUCCESS, not RESULT_ERROR.
        if(apiResponse.isSuccess()){
            try {
                this.onDataParsed(apiResponse);
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                this.onResult(RESULT_SUCCESS);
            }
        } else if(apiResponse.isCode666() || apiResponse.isCode1314() || apiResponse.isCode1315()) {	//处理提示退出登录
            // Codes 666, 1314 and 1315 stop here with no onResult or onDataReceived call. The
            // broadcast carries the server message under "msg", its action ends with the
            // BUSINESS_ID string resource, and it needs a live context.
            if (null != getContext()) {
                Intent intent = new Intent();
                intent.putExtra("msg", apiResponse.getMessage());
                intent.setAction("com.zalletix.action_lgoin_sljx_out" + getContext().getResources().getString(R.string.BUSINESS_ID));
                getContext().sendBroadcast(intent);
            }
        } else {
            // A message containing the server-fault marker is toasted whatever the two toast flags
            // say.
            if (apiResponse.isServerError()) {
                if ( null != getContext()) {
                    ToastUtils.show(getContext(), apiResponse.getMessage() + "");
                } else if (null != getFragment() && null != getFragment().getActivity()) {
                    ToastUtils.show(getFragment().getActivity(), apiResponse.getMessage() + "");
                }

                this.onResult(RESULT_SUCCESS);
                this.onDataReceived(apiResponse);
            } else {
                // For other failures, a toast needs all of these: a code that is not four digits
                // starting with 49, showNetworkErrorToast and showMessageToast both true, and a
                // non-empty message. For example, code 4901 never toasts.
                if (!apiResponse.isCode49() && showNetworkErrorToast) {
                    if (showMessageToast) {
                        if ( null != getContext()) {
                            if (!StringUtils.isEmpty(apiResponse.getMessage())) {
                                ToastUtils.showIconToast(getContext(), R.drawable.ic_custom_toast_info_old, apiResponse.getMessage() + "");
                            }
                        } else if (null != getFragment() && null != getFragment().getActivity()) {
                            if (!StringUtils.isEmpty(apiResponse.getMessage())) {
                                ToastUtils.showIconToast(getFragment().getActivity(), R.drawable.ic_custom_toast_info_old, apiResponse.getMessage() + "");
                            }
                        }
                    }
                }
                // Both failure branches report RESULT_SUCCESS before handing the reply to
                // onDataReceived.
                this.onResult(RESULT_SUCCESS);
                this.onDataReceived(apiResponse);
            }
        }
    }

    /**
     * 返回的数据不是成功结果时回调
     *
     * @param apiResponse
     */
    public void onDataReceived(ApiResponse apiResponse) {
    }

    @Override
    public final void handleError(VolleyError error) {
        // A transport failure has no parsed reply, so only the fixed default message can be shown.
        if (showNetworkErrorToast) {
            this.showDefaultError();
        }

        // BaseApiRequest.onErrorResponse hides loading after this method returns.
        this.onResult(RESULT_ERROR);

        if (error != null) {
            LogUtil.e(TAG, error);
        }
    }

    @Override
    public BaseApiRequest setDialog(Dialog dialog) {
        // Both overrides route to the bind methods, so chained calls can use the ApiRequest return
        // type.
        return bindDialog(dialog);
    }

    @Override
    public BaseApiRequest setView(View view) {
        return bindView(view);
    }

    public ApiRequest bindView(final View view) {
        // This calls super.setView directly; calling setView here would re-enter bindView and
        // recurse without end.
        super.setView(view);
        return this;
    }

    public ApiRequest bindDialog(Dialog progressDialog) {
        super.setDialog(progressDialog);
        return this;
    }

    /**
     * 失败后显示默认错误
     */
    private void showDefaultError() {
        // The context comes first, then the fragment's activity. If neither is alive, nothing is
        // shown.
        if ( null != getContext()) {
            ToastUtils.showIconToast(getContext(), R.drawable.ic_custom_toast_info_old, defaultErrorMessage);
        } else if ( null != getFragment() && null != getFragment().getActivity()) {
            ToastUtils.showIconToast(getFragment().getActivity(), R.drawable.ic_custom_toast_info_old, defaultErrorMessage);
        }
    }

    /**
     * @param response
     */
    public abstract void onDataParsed(ApiResponse response) throws Exception;

    /**
     * @param resultFlag RESULT_SUCCESS:成功， RESULT_ERROR:失败
     */
    public abstract void onResult(int resultFlag);
}
