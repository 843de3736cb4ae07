/*
 * Looks up a sample's extensions by class, matching the given class or any subclass of it.
 */
package com.welsaza.streaming;

public class SampleExtensionUtils {

    static boolean hasExtension(StreamingSample ss, Class<? extends SampleExtension> sef) {
        for (SampleExtension sampleExtension : ss.getExtensions()) {
            if (sef.isAssignableFrom(sampleExtension.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first match in getExtensions order, cast to the requested type, or null if none
     * matches.
     */
    static <B extends SampleExtension> B getExtension(StreamingSample ss, Class<B> sef) {
        for (SampleExtension sampleExtension : ss.getExtensions()) {
            if (sef.isAssignableFrom(sampleExtension.getClass())) {
                return (B) sampleExtension;
            }
        }
        return null;

    }
}
