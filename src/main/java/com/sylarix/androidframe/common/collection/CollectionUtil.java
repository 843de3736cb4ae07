package com.sylarix.androidframe.common.collection;

import java.util.Collection;

/**
 * Null-safe emptiness checks for lists and other collections.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
