package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

/**
 * 规格组合到货品的对应：key 是 "属性id:值id" 用 ";" 连起来，value 是 skuId
 */
public class ProPpathIdMapBean implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
