package com.sylarix.module.common;

import android.content.Context;

/**
 * Called by BaseApiRequest when the server reports an expired user token, so that a new token can
 * be fetched and the request sent again.
 */
public interface HttpTokenCallBack {

    /**
     * First attempt to get a fresh token.
     */
    void getNewUserToken(Context context);

    /**
     * Second attempt, made when the token is still the one that failed.
     */
    void getNewUserTokenAgain(Context context, String token);
}
