package app.zalletix.sdk.IM;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.number.NumberUtil;

/**
 * Builds the goods card shown in the guider chat from a product.
 */
public final class IMMessageParser {

    private IMMessageParser() {
    }

    /**
     * The product's id, title, member price and picture.
     */
    public static IMMessageModel buildProductMessage(ProDetailBean bean) {
        IMMessageModel model = new IMMessageModel();
        model.setId(NumberUtil.toInt(String.valueOf(bean.getLocalItemId())));
        model.setTitle(bean.getTitle());
        model.setPrice(String.valueOf(bean.getMemberPrice()));
        model.setPicUrl(bean.getPicUrl());
        return model;
    }
}
