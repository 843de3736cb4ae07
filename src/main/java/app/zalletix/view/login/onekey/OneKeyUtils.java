/*
 * Stateless static helpers for the one-key flow. They build an MD5 signature over sorted
 * parameters, show a toast on the UI thread, make a random alphanumeric string and convert dp to
 * pixels. None of them calls another.
 */
package app.zalletix.view.login.onekey;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

/*
 * 通用方法集合
 */
public class OneKeyUtils {

    /**
     * 参数签名
     */
    public static String signParams(String appSecret, Map<String, String> params) {
        // An empty secret or empty map yields an empty string instead of a signature. Any
        // exception while hashing also returns empty.
        if (TextUtils.isEmpty(appSecret) || params.size() == 0) {
            return "";
        }
        try {
            // Sorting makes the signature independent of map order. For example, {b=2, a=1} with
            // secret s hashes "a1b2s", and a null value adds only its key.
            String[] keys = params.keySet().toArray(new String[]{});
            Arrays.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                String value = params.get(key);
                if (value == null) {
                    value = "";
                }
                sb.append(key).append(value);
            }
            sb.append(appSecret);
            return DigestUtils.md5Hex(sb.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static void showToastOnUiThread(Activity activity, String message) {
        // Posting through runOnUiThread lets background threads call this. The toast itself uses
        // the application context.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * 根据长度获取随机字符串
     */
    public static String randomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer stringBuffer = new StringBuffer();
        int max = base.length();
        for (int i =   0; i < length; i++) {
            // The index is rounded from a value in 0..max-1, so it stays within the 62 characters
            // of base.
            int number = (int) Math.round(Math.random() * (max - 1));
            stringBuffer.append(base.charAt(number));
        }
        return stringBuffer.toString();
    }
    /**
     * 根据手机分辨率dp 转 px(像素)
     *
     * @param context 上下文
     * @param dpValue dp尺寸
     * @return px尺寸
     */
    public static int dpToPx(Context context, float dpValue) {
        int pX;
        try {
            // dp to px
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 +
            // 0.5 = 28px.
            pX = (int) (dpValue * dm.density + 0.5f);
        } catch (Exception e) {
            // If the metrics cannot be read, the dp value is used unchanged as pixels.
            pX = (int) dpValue;
        }

        return pX;
    }
}
