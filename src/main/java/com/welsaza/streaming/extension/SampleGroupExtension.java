/*
 * Keeps one shared SampleGroupExtension per group id in a static synchronized map, so samples in
 * the same group share an instance. There is no setter, so the id of a cached instance stays as
 * created.
 */
package com.welsaza.streaming.extension;

import com.welsaza.streaming.SampleExtension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This extension allows the source to signal that the sample belongs to a specific group.
 */
public class SampleGroupExtension implements SampleExtension {
    private int groupId;
    public static Map<Integer, SampleGroupExtension> cache = Collections.synchronizedMap(new HashMap<Integer, SampleGroupExtension>());


    /**
     * Returns the cached instance for groupId or creates and caches one; e.g. of(5) twice yields
     * the same object, while of(6) yields a different one.
     */
    public static SampleGroupExtension of(int groupId) {
        SampleGroupExtension sampleGroupExtension = cache.get(groupId);
        if (sampleGroupExtension == null) {
            sampleGroupExtension = new SampleGroupExtension();
            sampleGroupExtension.groupId = groupId;
            cache.put(groupId, sampleGroupExtension);
        }
        return sampleGroupExtension;
    }

    public int getGroupId() {
        return groupId;
    }
}
