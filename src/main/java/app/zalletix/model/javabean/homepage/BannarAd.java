/*
 * One advert module: its picture list plus layout values, with setters so the module can be built
 * or changed in code as well as read.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位模块: its pictures and how they are laid out (rows, columns, spacing).
 */
public class BannarAd implements Serializable {

    /**
     * Must hold a serializable List at runtime, such as ArrayList, or serializing the module
     * fails; its BannerAdBean items are Serializable.
     */
    private List<BannerAdBean> modularDateList;
    private String modularTitle;
    private String modularSubTitle;
    private int isShowSpace;
    /**
     * Row and column counts come as text and need parsing before any arithmetic.
     */
    private String row;
    private String col;

    public List<BannerAdBean> getModularDateList() {
        return modularDateList;
    }

    public void setModularDateList(List<BannerAdBean> modularDateList) {
        this.modularDateList = modularDateList;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    /**
     * 1 when the pictures are shown with space between them.
     */
    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }
}
