/*
 * Builds an SMS body from the title and URL, launches the composer and reports either SMS_OPENED
 * or FAILURE when no app can handle it. SMS_OPENED means only that the composer started, and the
 * callback is called before share returns.
 */
package moncity.umengcenter.share.engine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

/**
 * Opens the SMS composer with the share's title and link as the message; the user picks the
 * recipient.
 */
public class SmsEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareContent content, ShareCallback callback) {
        StringBuilder body = new StringBuilder();
        if (content.getTitle() != null) {
            body.append(content.getTitle()).append(' ');
        }
        if (content.getUrl() != null) {
            body.append(content.getUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // For example, a title of "Sale" with a null URL gives "Sale ", which the trim turns into
        // "Sale".
        intent.putExtra("sms_body", body.toString().trim());
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        int result = ShareCallback.SMS_OPENED;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            result = ShareCallback.FAILURE;
        }
        if (callback != null) {
            callback.onShareComplete(result, Platform.SMS);
        }
    }
}
