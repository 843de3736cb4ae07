package moncity.umengcenter.share.view;

import moncity.umengcenter.share.Platform;

/**
 * The share panel: shows the platforms on offer and reports the one the user picks.
 */
public interface IShareUi {

    interface OnPlatformSelectedListener {
        void onPlatformSelected(Platform platform);
    }

    void show(Platform[] platforms, OnPlatformSelectedListener listener);
}
