/*
 * Builds the panel views in code once, in the constructor, and reuses them; each show call
 * replaces the platform buttons and displays the dialog. Titles and tips can be changed between
 * shows. Cancel closes the panel without calling the listener, so a ShareManager callback hears
 * nothing about it.
 */
package moncity.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import moncity.umengcenter.share.Platform;

/**
 * The share panel at the bottom of the screen: a title ("分享到" unless set), an optional tips
 * line, one button per platform and a cancel button. Picking a platform closes the panel and
 * reports the platform.
 */
public class ShareDialog extends Dialog implements IShareUi {

    private TextView titleView;
    private TextView tipsView;
    private LinearLayout platformsView;

    public ShareDialog(Context context) {
        super(context);
        // Must come before setContentView; the window then has no title bar, and titles go to
        // titleView instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // No bottom padding, because the cancel button pads itself.
        root.setPadding(padding, padding, padding, 0);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.BLACK);
        titleView.setText("分享到");
        root.addView(titleView);

        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tipsView.setTextColor(Color.GRAY);
        // Hidden until setTips gets non-empty text.
        tipsView.setVisibility(View.GONE);
        root.addView(tipsView);

        platformsView = new LinearLayout(context);
        platformsView.setOrientation(LinearLayout.HORIZONTAL);
        platformsView.setPadding(0, padding, 0, padding);
        root.addView(platformsView);

        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, padding);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // The window is pinned to the bottom of the screen at full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(8) is 8 × 1.5 + 0.5 = 12.5, cut to 12,
        // and at density 2.625, dp(16) is 42.5, cut to 42.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle because the window has no title bar.
        titleView.setText(title);
    }

    /**
     * A line under the title, e.g. how many points a share earns. Empty hides it.
     */
    public void setTips(CharSequence tips) {
        tipsView.setText(tips);
        tipsView.setVisibility(tips == null || tips.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows what is being shared: its title in place of the panel title and its text as the tips
     * line.
     */
    public void setShareInfo(String title, String content) {
        // A null or empty title keeps the current one, but content always replaces the tips, so a
        // null content hides them.
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        }
        setTips(content);
    }

    @Override
    public void show(Platform[] platforms, final OnPlatformSelectedListener listener) {
        // Clears the buttons from an earlier show so that repeated calls don't pile them up.
        platformsView.removeAllViews();
        // A null array shows the panel with only the cancel button.
        if (platforms != null) {
            for (final Platform platform : platforms) {
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setPadding(0, dp(8), 0, dp(8));
                button.setText(platform.getLabel());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The panel closes before the listener runs, so the engine starts with the
                        // panel already gone.
                        dismiss();
                        if (listener != null) {
                            listener.onPlatformSelected(platform);
                        }
                    }
                });
                // Width 0 with weight 1 splits the row equally among the buttons.
                platformsView.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        show();
    }
}
