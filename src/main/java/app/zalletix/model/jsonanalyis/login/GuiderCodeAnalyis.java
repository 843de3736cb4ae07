package app.zalletix.model.jsonanalyis.login;

import android.net.Uri;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 解析扫码得到的导购信息：链接里带 guiderId 的是导购编号，带 guiderCode 的或纯文本是导购码
 */
public class GuiderCodeAnalyis {

    /** The scan held a guider code. */
    public static final int TYPE_GUIDER_CODE = 1;
    /** The scan held a guider id. */
    public static final int TYPE_GUIDER_ID = 2;

    public interface GuiderCodeAnalyisListener {
        /**
         * type is TYPE_GUIDER_CODE or TYPE_GUIDER_ID; code is "" when nothing was found.
         */
        void onGetCode(int type, String code);
    }

    public void analyze(String scanResult, GuiderCodeAnalyisListener listener) {
        if (StringUtils2.isEmpty(scanResult)) {
            listener.onGetCode(TYPE_GUIDER_CODE, "");
            return;
        }
        String text = scanResult.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Uri uri = Uri.parse(text);
            String guiderId = uri.getQueryParameter("guiderId");
            if (!StringUtils2.isEmpty(guiderId)) {
                listener.onGetCode(TYPE_GUIDER_ID, guiderId);
                return;
            }
            String guiderCode = uri.getQueryParameter("guiderCode");
            listener.onGetCode(TYPE_GUIDER_CODE, guiderCode == null ? "" : guiderCode);
            return;
        }
        listener.onGetCode(TYPE_GUIDER_CODE, text);
    }
}
