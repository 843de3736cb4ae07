/*
 * A source-retained StringDef that limits annotated strings to the five live show status codes "1"
 * to "5". Lint checks the uses, but nothing is enforced at runtime.
 */
package app.zalletix.view.homepage.customadapter.adapter;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播秀页面
 * 1. 等待确认
 * 2. 即将开始
 * 3. 直播中
 * 4. 直播结束
 * 5. 审核不通过
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({LiveShowStatusCodeAnn.WAITING_CONFIRM,
        LiveShowStatusCodeAnn.WAITING_SHOW,
        LiveShowStatusCodeAnn.SHOWING,
        LiveShowStatusCodeAnn.SHOW_END,
        LiveShowStatusCodeAnn.REJECTED
})
public @interface LiveShowStatusCodeAnn {
    // The codes are strings, so compare them with equals. An int value 1 never matches "1".
    String WAITING_CONFIRM = "1";
    String WAITING_SHOW = "2";
    String SHOWING = "3";
    String SHOW_END = "4";
    String REJECTED = "5";
}
