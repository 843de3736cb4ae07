/*
 * Recovers from an expired user token by fetching a new one through EasySupportApi, saving it with
 * AppSession.saveUser and calling requestAgain so the subclass re-sends its request. The session
 * token is cached before the refresh and later compared with the current one, which shows whether
 * another refresh has already replaced it. EasySupportApi's test-mode flag is set true before each
 * token request made here and reset to false on every re-send and logout path. A true flag on
 * entry therefore makes this call wait two seconds instead of starting a parallel refresh.
 * getNewUserTokenAgain is the last attempt: on failure it re-sends if the token changed and
 * otherwise logs the user out.
 */
package app.zalletix.api;

import android.content.Context;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.HttpTokenCallBack;
import com.sylarix.module.common.LogUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Token过期回调，尝试用接口刷新Token后重新发起请求
 */
public abstract class UserTokenCallBack implements HttpTokenCallBack {

    private static final String TAG = "LdyTokenCallBack";

    /**
     * Session token at the moment getNewUserToken ran. Later callbacks compare it with AppSession,
     * so a token that another refresh already saved is reused instead of fetched again.
     */
    private String cachedToken;
    /**
     * Used only to label log messages.
     */
    private String methodName;
    /**
     * Set once the second refresh is scheduled. The failure branch checks it so that a repeated
     * failure does not schedule another attempt.
     */
    private boolean retried = false; //默认没有第二次
    public UserTokenCallBack(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Sends the failed request again; called once the session holds a fresh token.
     */
    public abstract void requestAgain();

    @Override
    public void getNewUserToken(Context context) {
        // Reading the token through a null userInfo would fail. The empty fallback also keeps
        // cachedToken non-null for the equals calls in the callbacks.
        if(AppSession.userInfo != null ){
            cachedToken = AppSession.userInfo.getUserToken();
        }else{
            cachedToken = "";
        }
        // A true flag is treated as a token request still pending, so this call waits and rechecks
        // rather than sending a second request.
        if(EasySupportApi.getInstance().getTestMode()) {
            delayRequest(context);
            return;
        }

        // Set before the request goes out, so any other expired call arriving meanwhile takes the
        // delayRequest path.
        EasySupportApi.getInstance().setTestMode(true);
        EasySupportApi.getInstance().getUserTokenInfo(new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The three values replace the stored user. The flag is cleared before
                // requestAgain so that the re-sent call, if its token fails again, can start a
                // fresh refresh.
                String userToken = response.getString("userToken");
                String userSecret = response.getString("userSecret");
                String refreshToken = response.getString("refreshToken");
                UserBean userBean = new UserBean();
                userBean.setUserToken(userToken);
                userBean.setUserSecret(userSecret);
                userBean.setRefreshToken(refreshToken);
                AppSession.saveUser(userBean);
                // 更新TOKEN后再次调用方法
                LogUtil.d(TAG, "method: "+methodName+ " 请求新Token :: userToken updated");
                EasySupportApi.getInstance().setTestMode(false);
                requestAgain();
            }

            @Override
            public void onResult(int code) {
            }
            @Override
            public void onDataReceived(ApiResponse response) {
                super.onDataReceived(response);
                // Handles a failed refresh (009 or another code) with a logged-in user when no
                // second attempt has been made. If the session token differs from cachedToken,
                // another refresh already succeeded, so the request is only re-sent. If the token
                // is unchanged, one more refresh is started.
                if(AppSession.userInfo != null && !retried){
                    //请求成功但是返回token已经确认失效则两次回调只允许回调一次
                    if(!cachedToken.equals(AppSession.userInfo.getUserToken())){
                        LogUtil.d(TAG, "method: "+methodName+" requestAgain");
                        EasySupportApi.getInstance().setTestMode(false);
                        requestAgain();
                    }else {
                        LogUtil.d(TAG, "method: "+methodName+" 第二次请求新Token");
                        retried = true;
                        getNewUserTokenAgain(context, cachedToken);
                    }
                }
            }
        });
    }

    private void delayRequest(final Context context){
        LogUtil.d(TAG, "delayRequest method: "+methodName);
        // interval(2, 1, SECONDS) with take(1) emits exactly once, two seconds after subscription,
        // and observeOn delivers it on the main thread; the one-second period never fires a second
        // time.
        Observable.interval(2, 1, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // If the user logged out meanwhile, nothing happens and the flag is left
                        // as it is. A changed token means the pending refresh succeeded, so the
                        // request is re-sent; an unchanged token goes on to the final refresh.
                        if(AppSession.userInfo != null ){
                            if(!cachedToken.equals(AppSession.userInfo.getUserToken())){
                                LogUtil.d(TAG, "delayRequest method: "+methodName+" requestAgain");
                                EasySupportApi.getInstance().setTestMode(false);
                                requestAgain();
                            }else {
                                LogUtil.d(TAG, "delayRequest method: "+methodName+" 第二次请求新Token");
                                retried = true;
                                getNewUserTokenAgain(context, cachedToken);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    // 如果又请求token对比了和之前的token不一样，则重新发一次请求
    @Override
    public void getNewUserTokenAgain(final Context context, final String token) {
        // Waits two seconds, then requests a token once more inside Observable.create. A parsed
        // response is emitted to the subscriber below, while a failure is handled in the inner
        // callback and completes the stream without emitting.
        Observable.interval(2, 1, TimeUnit.SECONDS)
                .take(1)
                .flatMap(new Func1<Long, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> call(Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
                            @Override
                            public void call(final Subscriber<? super ApiResponse> subscriber) {
                                EasySupportApi.getInstance().setTestMode(true);
                                EasySupportApi.getInstance().getUserTokenInfo(new ApiRequest(context) {
                                    @Override
                                    public void onDataParsed(ApiResponse response) throws Exception {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }
                                    @Override
                                    public void onResult(int code) {
                                    }
                                    @Override
                                    public void onDataReceived(ApiResponse response) {
                                        super.onDataReceived(response);
                                        LogUtil.d(TAG, "method: "+methodName+" 第二次请求新Token :: error = " + response.getMessage().toString());
                                        //请求成功但是返回token已经确认失效则只请求新token一次，不在重试
                                        if(AppSession.userInfo != null && "009".equals(response.getCode())){
                                          if(!token.equals(AppSession.userInfo.getUserToken())){
                                              LogUtil.d(TAG, "method: "+methodName+" 第二次请求新Token  直接 requestAgain");
                                              EasySupportApi.getInstance().setTestMode(false);
                                              requestAgain();
                                          }else{
                                              AppSession.logout(context, "Token校验失败,退出登录");
                                              EasySupportApi.getInstance().setTestMode(false);
                                          }
                                        }else{
                                            AppSession.logout(context, "Token校验失败,退出登录");
                                            EasySupportApi.getInstance().setTestMode(false);
                                        }
                                        // Completing without onNext means the success subscriber
                                        // below never runs for a failed response.
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        });
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse response) {
                        // 更新TOKEN后再次调用方法
                        try {
                            // Same save, clear-flag and re-send sequence as the first refresh in
                            // getNewUserToken.
                            String userToken = response.getString("userToken");
                            String userSecret = response.getString("userSecret");
                            String refreshToken = response.getString("refreshToken");
                            UserBean userBean = new UserBean();
                            userBean.setUserToken(userToken);
                            userBean.setUserSecret(userSecret);
                            userBean.setRefreshToken(refreshToken);
                            AppSession.saveUser(userBean);
                            LogUtil.d(TAG, "method: "+methodName+" 第二次请求新Token :: userToken updated");
                            EasySupportApi.getInstance().setTestMode(false);
                            requestAgain();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

}
