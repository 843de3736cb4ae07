package com.sylarix.module.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Base of the app's dialogs: the content from a layout (or a plain message), clicks on the
 * views given this dialog as listener go to onClick. Subclasses call init() when their fields
 * are set; it runs initView() then setListener().
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected Activity context;

    public BaseDialog(Activity context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Activity context, int layoutRes) {
        this(context);
        setContentView(layoutRes);
    }

    public BaseDialog(Activity context, int layoutRes, int styleRes) {
        super(context, styleRes);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }

    /**
     * A dialog showing message.
     */
    public BaseDialog(Activity context, String message) {
        this(context);
        TextView text = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(message);
        setContentView(text);
    }

    public void init() {
        initView();
        setListener();
    }

    /**
     * Looks up and fills the views.
     */
    public void initView() {
    }

    /**
     * Sets the click listeners.
     */
    public void setListener() {
    }

    @Override
    public abstract void onClick(View v);
}
