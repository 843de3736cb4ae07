/*
 * Describes one module of a custom page: numeric type and style codes, title and subtitle, width,
 * height, row and column, a spacing flag, and the module's data kept as unparsed JSON text for a
 * later step to turn into a typed bean.
 */
package app.zalletix.model.javabean.customizedView;

/**
 * 自定义页的一个模块；modularDataList 是模块数据的 JSON 文本。
 * CustomDataParser 也用 fastjson 读它，fastjson 只经 setter 赋值，所以那里读到的字段要有 setter
 */
public class CustomModularBean {

    private int modularType;
    private int modularStyle;
    private String modularTitle;
    private String modularSubTitle;
    private String modularWidth;
    private int modularHeight;
    private int isShowSpace;
    private String row;
    private String col;
    /**
     * Only modularType, modularStyle and this field have setters, so a reader that assigns through
     * setters leaves the title, subtitle, width, height, row, col and isShowSpace fields at null
     * or 0.
     */
    private String modularDataList;

    public int getModularType() {
        return modularType;
    }

    public void setModularType(int modularType) {
        this.modularType = modularType;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public int getModularHeight() {
        return modularHeight;
    }

    public int getIsShowSpace() {
        return isShowSpace;
    }

    public String getRow() {
        return row;
    }

    public String getCol() {
        return col;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }
}
