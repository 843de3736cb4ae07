/*
 * Source-retained annotation grouping three string type constants; the annotation itself is
 * discarded at compile time.
 */
package app.zalletix.view.homepage.storehotnews;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HotNewsType {

    String GUIDER_KNOWLEDGE = "guiderKnowledge";
    String GUIDER_ACTIVITY = "guiderActivity";  //行动派
    String GUIDER_NEW = "guiderNew";    //全部攻略

}
