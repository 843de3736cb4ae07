/*
 * Builds rounded-rectangle backgrounds for views and applies them, one public method per fixed
 * style. Each method makes a fresh BorderModel, sets a corner radius, a stroke color and width, a
 * solid fill or some mix of these, and calls applyTo as its last step. The calls share no state,
 * so they can run in any order and the last one applied to a view decides its look. The single
 * instance comes from a holder class.
 */
package app.zalletix.center;

import android.view.View;

import app.zalletix.R;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.javabean.BorderModel;

/**
 * Class: BorderStyler
 * Description:各种样式的背景设置，来统一需要用到背景的地方的样式
 *
 */
public class BorderStyler {
    /**
     * Stroke widths pass VALUE_ONE unconverted, while radii go through dpToPx. setCategorySelected
     * and setCategoryNormal pass SizeUtils.dp2px(1f) instead.
     */
    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;

    /**
     * Private so that the holder's field is the only BorderStyler; every method works only on its
     * arguments, so one instance is enough.
     */
    private BorderStyler() {
    }

    /**
     * Use {@link #getInstance()} to get a single instance.
     */
    public static BorderStyler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this nested class once, on the first read of instance in getInstance, so
     * creation is lazy and needs no explicit locking.
     */
    private static class InstanceHolder {
        private static BorderStyler instance = new BorderStyler();
    }

    /**
     * The radius is taken in dp and converted with the view's own context, so 4 on a density-2.0
     * screen gives 8 px; bgColorId and strokeColorId must be color resource ids, since they go to
     * the ...Res setters.
     */
    public void setBorderWithColors(View into, int bgColorId, int strokeColorId, int roundRadius) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(ScreenUtils.dp2px(into.getContext(), roundRadius));
        modelb.setStrokeColorRes(strokeColorId);
        modelb.setStrokeWidth(VALUE_ONE);
        modelb.setSolidColorRes(bgColorId);
        modelb.applyTo(into);
    }

    /**
     * Filled main_color with a fixed 2 dp radius and no stroke set; setDefaultBorderRadius below
     * is the same with a caller-chosen radius in dp.
     */
    public void setDefaultBorder(View into) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(ScreenUtils.dp2px(into.getContext(), 2.0f));
        modelb.setSolidColorRes(R.color.main_color);
        modelb.applyTo(into);
    }

    public void setDefaultBorderRadius(View into, int roundRadius) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(ScreenUtils.dp2px(into.getContext(), roundRadius));
        modelb.setSolidColorRes(R.color.main_color);
        modelb.applyTo(into);
    }

    /**
     * Outline only: a main_color stroke of width VALUE_ONE around a 2 dp radius, with no fill set,
     * so setMainStrokeRadius differs only in taking the radius as a dp argument.
     */
    public void setMainStroke(View into) {
        final BorderModel borderModel = new BorderModel();
        borderModel.setRadius(ScreenUtils.dp2px(into.getContext(), 2.0f));
        borderModel.setStrokeColorRes(R.color.main_color);
        borderModel.setStrokeWidth(VALUE_ONE);
        borderModel.applyTo(into);
    }

    public void setMainStrokeRadius(View into, int roundRadius) {
        final BorderModel borderModel = new BorderModel();
        borderModel.setRadius(ScreenUtils.dp2px(into.getContext(), roundRadius));
        borderModel.setStrokeColorRes(R.color.main_color);
        borderModel.setStrokeWidth(VALUE_ONE);
        borderModel.applyTo(into);
    }

    /**
     * Unlike the methods above, roundRadius is handed to setRadius unconverted, so callers pass
     * pixels; strokeColor goes to setColor rather than setStrokeColorRes, and no stroke width is
     * set.
     */
    public void setRadiusStroke(View into, int roundRadius, int strokeColor) {
        final BorderModel borderModel = new BorderModel();
        borderModel.setRadius(roundRadius);
        borderModel.setColor(strokeColor);
        borderModel.applyTo(into);
    }

    public void setLightTextFill(View into) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(ScreenUtils.dp2px(into.getContext(), 2.0f));
        modelb.setSolidColorRes(R.color.light_text_color);
        modelb.applyTo(into);
    }

    /**
     * Radius in pixels, unconverted; fillColor is treated as a color resource id because it goes
     * to setSolidColorRes.
     */
    public void setRadiusFillColor(View into, int roundRadius, int fillColor) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(roundRadius);
        modelb.setSolidColorRes(fillColor);
        modelb.applyTo(into);
    }

    public void setLightTextStroke(View into) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(ScreenUtils.dp2px(into.getContext(), 2.0f));
        modelb.setStrokeColorRes(R.color.light_text_color);
        modelb.setStrokeWidth(VALUE_ONE);
        modelb.applyTo(into);
    }

    public void setInnerBorder(View into) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(ScreenUtils.dp2px(into.getContext(), 2.0f));
        modelb.setStrokeColorRes(R.color.inner_border_color);
        modelb.setStrokeWidth(VALUE_ONE);
        modelb.applyTo(into);
    }

    /**
     * Radius 0 gives square corners; setOrdinaryBorder and setMainBorderNoRadius build the same
     * shape with other stroke colors.
     */
    public void setInnerBorderNoRadius(View into) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(0);
        modelb.setStrokeColorRes(R.color.inner_border_color);
        modelb.setStrokeWidth(VALUE_ONE);
        modelb.applyTo(into);
    }

    /**
     * Takes its arguments in the order (fill, radius), the reverse of setRadiusFillColor, and
     * passes fillColor to setColor, so it expects a color value, not a resource id.
     */
    public void setRadiusFill(View into, int fillColor, int roundRadius) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(roundRadius);
        modelb.setColor(fillColor);
        modelb.applyTo(into);
    }

    public void setOrdinaryBorder(View into) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(0);
        modelb.setStrokeColorRes(R.color.ordinary_border_color);
        modelb.setStrokeWidth(VALUE_ONE);
        modelb.applyTo(into);
    }

    public void setMainBorderNoRadius(View into) {
        BorderModel modelb = new BorderModel();
        modelb.setRadius(0);
        modelb.setStrokeColorRes(R.color.main_color);
        modelb.setStrokeWidth(VALUE_ONE);
        modelb.applyTo(into);
    }

    /**
     * Radius and stroke width both go through SizeUtils.dp2px, which needs no context, so at
     * density 3.0 the radius is 18 px and the stroke 3 px, while the VALUE_ONE strokes stay 1 px.
     */
    public void setCategorySelected(View view) {
        BorderModel model = new BorderModel();
        model.setRadius(SizeUtils.dp2px(6f));
        model.setStrokeColorRes(R.color.stroke_category_3th_selected);
        model.setStrokeWidth(SizeUtils.dp2px(1f));
        model.setSolidColorRes(R.color.bg_category_3th_selected);
        model.applyTo(view);
    }

    /**
     * Same geometry as setCategorySelected, only the two colors change, so switching between the
     * pair changes the colors and leaves the size alone.
     */
    public void setCategoryNormal(View view) {
        BorderModel model = new BorderModel();
        model.setRadius(SizeUtils.dp2px(6f));
        model.setStrokeColorRes(R.color.stroke_category_3th_normal);
        model.setStrokeWidth(SizeUtils.dp2px(1f));
        model.setSolidColorRes(R.color.bg_category_3th_normal);
        model.applyTo(view);
    }
}
