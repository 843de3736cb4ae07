/*
 * Fills the placeholder for a module type this app version can't display: the tip text is the app
 * name followed by a fixed upgrade prompt, and getView returns the wrapped view.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 未知模块：当前版本不认识的模块显示升级提示。
 */
public class UnknowTypeHolder {

    private View view;

    public UnknowTypeHolder(View view, Activity activity) {
        this.view = view;
        TextView tipsTv = (TextView) view.findViewById(R.id.tv_tips);
        tipsTv.setText(activity.getString(R.string.app_name) + "当前版本暂不支持该模块，请升级到最新版本");
    }

    public View getView() {
        return view;
    }
}
