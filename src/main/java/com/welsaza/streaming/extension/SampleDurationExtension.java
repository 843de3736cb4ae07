/*
 * Track extension holding one sample duration, fixed by the only constructor and read through
 * getSampleDuration.
 */
package com.welsaza.streaming.extension;

import com.welsaza.streaming.TrackExtension;

public class SampleDurationExtension implements TrackExtension {
    private long sampleDuration = 1l;

    public SampleDurationExtension(long sampleDuration) {
        this.sampleDuration = sampleDuration;
    }

    public long getSampleDuration() {
        return sampleDuration;
    }
}
