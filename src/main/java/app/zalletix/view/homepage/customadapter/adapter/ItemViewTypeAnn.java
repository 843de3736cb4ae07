/*
 * A source-retained IntDef that limits annotated ints to NORMAL (0) or MORE (1); it is checked
 * only while compiling and adds nothing at runtime.
 */
package app.zalletix.view.homepage.customadapter.adapter;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ItemViewTypeAnn.NORMAL,ItemViewTypeAnn.MORE})
public @interface ItemViewTypeAnn {
    int NORMAL=0;
    int MORE=1;
}
