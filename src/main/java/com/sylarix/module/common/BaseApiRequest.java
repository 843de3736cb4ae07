/*
 * Receives Volley callbacks for one JSON request and routes them. Replies go through
 * handleResponse, which may toast a message or request a new token before calling the subclass's
 * handleSuccess, and errors go to handleError; both paths end in hideLoading. The caller is held
 * through weak references, so getContext and getFragment return null once it is collected. A bound
 * view and dialog form the loading state that showLoading sets and hideLoading clears.
 */
package com.sylarix.module.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

@Deprecated
public abstract class BaseApiRequest implements Response.ErrorListener, Response.Listener<JSONObject> {

    /**
     * Each constructor sets at most one of these, and the Dialog constructor sets neither, so the
     * getters return null for the unset one.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<Fragment> fragmentRef;

    private View view;
    protected Dialog dialog;

    protected String requestTag;
    protected Object attachment;

    protected HttpTokenCallBack tokenCallback;
    /**
     * These codes and request tags suppress the failure toast on the token path. Code 888 is
     * handled by the token callback, and the other codes by the sign-out branch in ApiRequest.
     */
    private String[] ignoredCodes = {"888", "666", "1314", "1315"};
    private String[] ignoredMethods = {"EasySupport.GetCustomerPaymentInfo",
            "EasySupport.GetCustomerCodePaymentInfo",
            "EasySupport.GetWaitPayOrderInfoByOrderId"
    };

    public BaseApiRequest(Context context) {
        if (null != context) {
            this.setAttachment(context);
        }

        contextRef = new WeakReference<Context>(context);
    }

    public BaseApiRequest(Fragment fragment) {
        if (null != fragment) {
            this.setAttachment(fragment);
        }

        fragmentRef = new WeakReference<Fragment>(fragment);
    }

    public BaseApiRequest(Dialog dialog) {
        this.dialog = dialog;
    }

    public abstract void handleError(VolleyError error);

    public abstract void handleSuccess(JSONObject response);

    public Object getAttachment() {
        return attachment;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    /**
     * 仅在尚未设置时生效
     *
     * @param tokenCallback Token回调
     */
    public void setTokenCallback(HttpTokenCallBack tokenCallback) {
        // A second call is ignored, so the first callback set stays in place.
        if (null == this.tokenCallback) {
            this.tokenCallback = tokenCallback;
        }
    }

    // Not named getView: presenters call their own getView() inside their anonymous requests.
    public View getBoundView() {
        return view;
    }

    public BaseApiRequest setView(View view) {
        this.view = view;
        return this;
    }

    public Context getContext() {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (null != context) {
                return context;
            }
        }
        return null;
    }

    public Fragment getFragment() {
        if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            if (null != fragment) {
                return fragment;
            }
        }
        return null;
    }

    public BaseApiRequest setDialog(Dialog progressDialog) {
        this.dialog = progressDialog;
        return this;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Loading is hidden only after the subclass's error handling has run, the same order
        // handleResponse uses.
        this.handleError(error);
        this.hideLoading();
    }

    @Override
    public void onResponse(JSONObject response) {
        this.handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        // Without a token callback, the reply goes straight to handleSuccess with no toast from
        // this class.
        if (null != tokenCallback) {
            ApiResponse apiResponse = new ApiResponse(response);

            //显示错误提示信息
            boolean isError1 = !apiResponse.isSuccess();
            boolean isError2 = !Arrays.asList(ignoredCodes).contains(apiResponse.getCode());
            boolean isError3 = !Arrays.asList(ignoredMethods).contains(requestTag);
            boolean isError4 = !apiResponse.isCode49();
            // A toast is shown only when the reply failed, its code is not in ignoredCodes, the
            // request tag is not in ignoredMethods, the code is not 49xx and the message is
            // non-empty. For example, code 001 with a message on an unlisted tag is shown.
            if ((isError1 && isError2 && isError3) && isError4) {
                if (!StringUtils.isEmpty(apiResponse.getMessage())) {
                    ToastUtils.show(getContext(), apiResponse.getMessage());
                }
            }

            // Code 888 asks the callback for a new token and skips handleSuccess, so the subclass
            // gets no callback for that reply.
            if (apiResponse.isNewUserToken()) {
                tokenCallback.getNewUserToken(getContext());
            } else {
                this.handleSuccess(response);
            }
        } else {
            this.handleSuccess(response);
        }

        // This runs on every path through the method.
        this.hideLoading();
    }

    public void showLoading() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }

        // The bound view is disabled while loading so it cannot start the request again, and
        // hideLoading re-enables it.
        if (null != view) {
            view.setEnabled(false);
        }
    }

    public void hideLoading() {
        if (null != view) {
            view.setEnabled(true);
        }

        // A showing dialog takes precedence. Only without one is the fragment's, and failing that
        // the activity's, own loading indicator dismissed, and only for BaseFragment or
        // BaseActivity.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        } else if (null != getFragment() && getFragment() instanceof BaseFragment) {
            //结束刷新控件的加载状态
            ((BaseFragment) getFragment()).dismissRequestLoading();
        } else if (null != getContext() && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).dismissRequestLoading();
        }
    }
}
