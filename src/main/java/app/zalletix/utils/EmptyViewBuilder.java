package app.zalletix.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.screen.ScreenUtils;

/**
 * 列表空视图：图片、提示文字和一个默认隐藏的按钮，竖直居中排列
 */
public class EmptyViewBuilder {

    private LinearLayout view;
    private ImageView imageView;
    private TextView tipView;
    private Button button;

    public EmptyViewBuilder(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        view.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tipView = new TextView(context);
        tipView.setTextColor(0xff999999);
        tipView.setTextSize(14);
        tipView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = ScreenUtils.dp2px(context, 15);
        view.addView(tipView, tipParams);

        button = new Button(context);
        button.setTextSize(14);
        button.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 100),
                ScreenUtils.dp2px(context, 36));
        buttonParams.topMargin = ScreenUtils.dp2px(context, 20);
        view.addView(button, buttonParams);
    }

    public EmptyViewBuilder setImageRes(@DrawableRes int imageRes) {
        imageView.setImageResource(imageRes);
        imageView.setVisibility(View.VISIBLE);
        return this;
    }

    public EmptyViewBuilder setTip(String tip) {
        tipView.setText(tip);
        return this;
    }

    public EmptyViewBuilder setButtonText(String text) {
        button.setText(text);
        return this;
    }

    public EmptyViewBuilder setButtonBackground(@DrawableRes int backgroundRes) {
        button.setBackgroundResource(backgroundRes);
        return this;
    }

    public EmptyViewBuilder setButtonVisible(boolean visible) {
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The empty view's root, e.g. to set its background.
     */
    public View getView() {
        return view;
    }

    public Button getButton() {
        return button;
    }

    public View build() {
        return view;
    }
}
