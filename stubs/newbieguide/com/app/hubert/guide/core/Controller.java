// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): shows a guide's pages one after another
// over the activity's content; a tap outside the page's own views moves on, and after the last
// page the guide is marked shown for its label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        // A label is kept as a boolean that skips the guide for good once set; NewbieGuide itself
        // counts showings per label against setShowCounts and can be told to alwaysShow.
        if (builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        if (builder.guidePages.isEmpty()) {
            return;
        }
        index = -1;
        showNext();
    }

    private void showNext() {
        removeCurrent();
        index++;
        if (index >= builder.guidePages.size()) {
            if (builder.label != null) {
                prefs.edit().putBoolean(builder.label, true).apply();
            }
            return;
        }
        Activity activity = builder.activity;
        GuidePage page = builder.guidePages.get(index);
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        current = new GuideLayout(activity, page);
        // A tap anywhere on the overlay moves on; in NewbieGuide a page can turn that off with
        // setEverywhereCancelable.
        current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        });
        if (page.getLayoutRes() != 0) {
            View pageView = LayoutInflater.from(activity).inflate(page.getLayoutRes(), current, false);
            current.addView(pageView);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(pageView, this);
            }
        }
        content.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeCurrent() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    /** Closes the guide at once; it counts as shown. */
    public void remove() {
        index = builder.guidePages.size() - 1;
        showNext();
    }
}
