// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): entry point. A guide is a series of pages
// laid over the screen; each dims the screen except around its highlighted views. A guide with a
// label is shown only once.
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
