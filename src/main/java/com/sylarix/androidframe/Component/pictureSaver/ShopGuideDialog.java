/*
 * Full-screen black dialog built in code: an ImageView fills the screen with FIT_CENTER, and a
 * "•••" label sits at the top end. A tap on the picture closes the dialog. A long press on the
 * picture or a tap on the label calls the DialogShopGuide set through setShopGuideDialog and
 * passes the dialog along. setQRString loads the URL through ImageLoader. The setters return this,
 * so calls chain, as in new ShopGuideDialog(a).setShopGuideDialog(g).setQRString(url).show().
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * Shows a shop guide's picture (QR code or photo) on a full black screen. A tap closes it; a long
 * press or the "•••" button asks the DialogShopGuide what to do (for example save the picture).
 */
public class ShopGuideDialog extends Dialog {

    /**
     * Both callbacks receive the dialog and neither one dismisses it, so the implementation
     * decides whether to close it.
     */
    public interface DialogShopGuide {
        void settings(ShopGuideDialog dialog);

        void longClick(ShopGuideDialog dialog);
    }

    private final ImageView imageView;
    /**
     * Null until setShopGuideDialog is called. Until then the long press and the label do nothing.
     */
    private DialogShopGuide dialogShopGuide;

    public ShopGuideDialog(Activity activity) {
        // This theme gives the dialog the whole screen with no title bar.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView more = new TextView(activity);
        more.setText("•••");
        more.setTextColor(Color.WHITE);
        more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // 16 dp converted to px, for example 32 px at density 2.0. It pads all four sides of the
        // label and enlarges its touch area.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        more.setPadding(padding, padding, padding, padding);
        root.addView(more, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The ImageView is as large as the screen, so taps on the black bars around the fitted
        // picture also reach this listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dialogShopGuide != null) {
                    dialogShopGuide.longClick(ShopGuideDialog.this);
                }
                // Returning true consumes the long press, so the same touch doesn't also fire the
                // click that would dismiss the dialog.
                return true;
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogShopGuide != null) {
                    dialogShopGuide.settings(ShopGuideDialog.this);
                }
            }
        });
    }

    public ShopGuideDialog setShopGuideDialog(DialogShopGuide dialogShopGuide) {
        this.dialogShopGuide = dialogShopGuide;
        return this;
    }

    /**
     * The URL of the picture to show.
     */
    public ShopGuideDialog setQRString(String imageUrl) {
        // No placeholder is passed. The load uses the dialog's activity as the context, so it is
        // skipped if that activity is already destroyed.
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
        return this;
    }
}
