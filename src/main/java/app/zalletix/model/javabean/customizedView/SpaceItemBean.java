/*
 * Holds a spacer's height and color, both as text with getter and setter pairs; neither value is
 * parsed or checked here.
 */
package app.zalletix.model.javabean.customizedView;

/**
 * 间隔模块：高度和颜色
 */
public class SpaceItemBean {

    private String spacingHeight;
    private String spacingColor;

    public String getSpacingHeight() {
        return spacingHeight;
    }

    public void setSpacingHeight(String spacingHeight) {
        this.spacingHeight = spacingHeight;
    }

    public String getSpacingColor() {
        return spacingColor;
    }

    public void setSpacingColor(String spacingColor) {
        this.spacingColor = spacingColor;
    }
}
