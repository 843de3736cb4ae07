/*
 * Holds one brand in a filter list, with a selection flag that callers change through setChecked
 * or toggle.
 */
package app.zalletix.model.javabean.productList;

/**
 * 筛选用的品牌；checked 表示已选中
 */
public class GoodsAllBrandBean {

    private String brandId;
    private String brandName;
    private String brandLogo;
    private boolean checked;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips the selection.
     */
    public void toggle() {
        // Calling this twice restores the original state: false becomes true, and then false
        // again.
        checked = !checked;
    }
}
