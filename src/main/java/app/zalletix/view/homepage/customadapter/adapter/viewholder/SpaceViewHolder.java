/*
 * Sets up one spacer row: it applies the bean's spacing height to the spacer view and colors the
 * view from the bean's color string, falling back to transparent when the string cannot be parsed.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtil;

class SpaceViewHolder {
    private View spaceView;

    SpaceViewHolder(BaseViewHolder helper) {
        spaceView = helper.getView(R.id.space_view);
    }

    public void bindSpace(BaseDataBean<SpaceItemBean> item) {
        SpaceItemBean spaceItemBean = item.getData();

        // 设置新 LayoutParams，大小
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        layoutParams.height = NumberUtil.toInt(0, spaceItemBean.getSpacingHeight());

        // 设置新背景颜色
        String spacingColor = spaceItemBean.getSpacingColor();
        // A null color becomes a lone "#" after the next step, which parseColor rejects, so the
        // spacer ends up transparent. A value such as "ff0000" becomes "#ff0000" and parses
        // normally.
        if (spacingColor == null) {
            spacingColor = "";
        }
        if (!spacingColor.startsWith("#")) {
            spacingColor = "#" + spacingColor;
        }

        try {
            spaceView.setBackgroundColor(Color.parseColor(spacingColor));
        } catch (IllegalArgumentException e) {
            spaceView.setBackgroundColor(Color.TRANSPARENT);
        }
        // 重新设置并刷新
        spaceView.setLayoutParams(layoutParams);
        spaceView.invalidate();
    }
}
