package com.welsaza.streaming;

/**
 * Marker for data attached to a single streaming sample.
 */
public interface SampleExtension {
}
