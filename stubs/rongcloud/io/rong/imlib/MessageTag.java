// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.MessageTag): names a message content type (its
// object name, e.g. "RC:TxtMsg") and says whether it is stored and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /** Not stored, not counted. */
    int NONE = 0;
    /** Kept in the local message store. */
    int ISPERSISTED = 1;
    /** Counted as unread when received. */
    int ISCOUNTED = 2;

    /** The object name the message travels under. */
    String value();

    int flag() default ISPERSISTED;
}
