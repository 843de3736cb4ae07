/*
 * A fixed third-level entry with id "0" and a constant label; TakeAwayRight3rdLabelItemAdapter
 * places it first, ahead of the real labels.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import android.support.annotation.Keep;

import app.zalletix.model.javabean.productList.GoodsClassBean;

@Keep
public class ShowAll3rdLevelLabelCase extends GoodsClassBean.ThirdLevelList {
    private static final String ALL_LABEL = "";
    private static final String ALL_ID = "0";

    @Override
    public String getThirdLevelName() {
        return ALL_LABEL;
    }

    @Override
    public String getThirdLevelId() {
        return ALL_ID;
    }
}
