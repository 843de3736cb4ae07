package com.welsaza.streaming;

/**
 * Marker for data attached to a whole streaming track.
 */
public interface TrackExtension {
}
