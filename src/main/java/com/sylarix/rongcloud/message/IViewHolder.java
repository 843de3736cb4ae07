/*
 * Lets BaseMessageProvider reach a holder's root container, which may be null to skip the bubble
 * background.
 */
package com.sylarix.rongcloud.message;

import android.support.annotation.Nullable;
import android.view.View;

public interface IViewHolder {
    @Nullable
    View getRootContainer();
}
