package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Makes the app's MaterialDialog builders: a confirm dialog with "确定" and "取消" buttons, which the
 * caller fills in (title, content, custom view, callbacks) and shows.
 */
public class DialogHelper {

    private static DialogHelper instance;

    public static synchronized DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    private DialogHelper() {
    }

    public MaterialDialog.Builder createBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveText("确定")
                .negativeText("取消");
    }
}
