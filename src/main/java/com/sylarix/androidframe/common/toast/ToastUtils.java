/*
 * Shows short toasts on the application context. show gives a plain text toast, showIconToast
 * builds its own view with an icon above the text and centres it on screen, and the two
 * fixed-message helpers both go through show. Each method returns without a toast when the context
 * is null or the message is null, empty or only whitespace.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts; empty messages are not shown.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        if (context == null || message == null || message.trim().length() == 0)
            return;
        // The application context keeps the toast from holding on to an activity; the given
        // context is used only when it has no application context.
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A centred toast with an icon above the message.
     */
    public static void showIconToast(Context context, int iconRes, String message) {
        if (context == null || message == null || message.trim().length() == 0)
            return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Sizes are in dp converted to pixels: at density 2 the padding is 32 px, the corner
        // radius 16 px and the gap above the text 16 px.
        float density = app.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView icon = new ImageView(app);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView text = new TextView(app);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding / 2, 0, 0);
        text.setText(message);
        layout.addView(text);

        // A Toast given its own view through setView needs no makeText; gravity CENTER with zero
        // offsets puts it in the middle of the screen.
        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showNetworkError(Context context) {
        show(context, "网络不可用，请检查网络设置");
    }

    public static void showLoadFailed(Context context) {
        show(context, "加载失败，请稍后重试");
    }
}
