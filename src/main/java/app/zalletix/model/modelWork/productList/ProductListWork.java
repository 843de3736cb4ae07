/*
 * Reads the app config result JSON and, only when it carries speedinessAddressType, saves that
 * value in preferences; every other key is ignored.
 */
package app.zalletix.model.modelWork.productList;

import android.app.Activity;

import app.zalletix.utils.PrefsUtils;

import com.sylarix.androidframe.common.text.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表相关的配置：从应用配置结果里取快达地址类型保存
 */
public class ProductListWork {

    private Activity activity;

    public ProductListWork(Activity activity) {
        this.activity = activity;
    }

    /**
     * result is the app config's result JSON. A missing speedinessAddressType keeps the stored one.
     */
    public void handleResult(String result) throws JSONException {
        // Returns before parsing on an empty result or a null activity, so nothing is stored;
        // malformed JSON still throws JSONException from the JSONObject constructor.
        if (StringUtils2.isEmpty(result) || activity == null) {
            return;
        }
        JSONObject config = new JSONObject(result);
        // The has check is needed because optInt gives 0 for a missing key, which would overwrite
        // the stored type.
        if (config.has("speedinessAddressType")) {
            PrefsUtils.setSpeedinessAddressType(config.optInt("speedinessAddressType"));
        }
    }
}
