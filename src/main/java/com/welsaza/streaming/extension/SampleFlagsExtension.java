package com.welsaza.streaming.extension;

import com.welsaza.streaming.SampleExtension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds information about sample dependencies and how the sample should be treated.
 */
public class SampleFlagsExtension implements SampleExtension {


    private byte leading;
    private byte dependsOn;
    private byte dependedOn;
    private byte redundancy;
    private byte paddingValue;
    private boolean nonSync;
    private int degradationPriority;
    /**
     * Keyed by the packed value built in getInstance; callers passing the same values get back the
     * same shared instance.
     */
    public static Map<Long, SampleFlagsExtension> cache = Collections.synchronizedMap(new HashMap<Long, SampleFlagsExtension>());

    /**
     * Returns a SampleFlagsExtension with given values.
     *
     * @param leading             leading flags
     * @param dependsOn           sample depends on flags
     * @param dependedOn          sample is depended on flags
     * @param redundancy          redundancy flags
     * @param paddingValue        padding value
     * @param isNoneSync          true if the sample isn't a sync sample
     * @param degradationPriority degradation priority
     * @return an instance of SampleFlagsExtensions. Probably from cache or a new instance that has been cached.
     */
    public static SampleFlagsExtension getInstance(byte leading, byte dependsOn, byte dependedOn, byte redundancy, byte paddingValue, boolean isNoneSync, int degradationPriority) {
        // Packs all the flags into one key. Example: leading 1, dependsOn 2, nonSync true and the
        // rest 0 gives 1 + (2 << 2) + (1 << 27) = 134217737.
        long l = (long) (leading + (dependsOn << 2) + (dependedOn << 4) + (redundancy << 6)) + (paddingValue << 8) + ((isNoneSync ? 1 : 0) << 27) + (degradationPriority << 11);
        // A cache hit returns the existing instance and leaves its fields as they are.
        SampleFlagsExtension sampleFlagsExtension = cache.get(l);
        if (sampleFlagsExtension == null) {
            sampleFlagsExtension = new SampleFlagsExtension();
            sampleFlagsExtension.leading = leading;
            sampleFlagsExtension.dependsOn = dependsOn;
            sampleFlagsExtension.dependedOn = dependedOn;
            sampleFlagsExtension.redundancy = redundancy;
            sampleFlagsExtension.paddingValue = paddingValue;
            sampleFlagsExtension.nonSync = isNoneSync;
            sampleFlagsExtension.degradationPriority = degradationPriority;
            // The instance is cached under the key computed from the arguments, before any setter
            // is called on it.
            cache.put(l, sampleFlagsExtension);
        }
        return sampleFlagsExtension;
    }


    public byte getLeading() {
        return leading;
    }

    public void setLeading(byte leading) {
        this.leading = leading;
    }

    public byte getDependsOn() {
        return dependsOn;
    }

    public void setDependsOn(byte dependsOn) {
        this.dependsOn = dependsOn;
    }

    public byte getDependedOn() {
        return dependedOn;
    }

    public void setDependedOn(byte dependedOn) {
        this.dependedOn = dependedOn;
    }

    public byte getRedundancy() {
        return redundancy;
    }

    public void setRedundancy(byte redundancy) {
        this.redundancy = redundancy;
    }

    public byte getPaddingValue() {
        return paddingValue;
    }

    public void setPaddingValue(byte paddingValue) {
        this.paddingValue = paddingValue;
    }

    public boolean isNonSyncSample() {
        return nonSync;
    }

    /**
     * Always the opposite of isNonSyncSample, because both read the same field.
     */
    public boolean isSyncSample() {
        return !nonSync;
    }

    /**
     * Sets this sample's sync flags to none sync.
     *
     * @param noneSyncSample true to set to none sync.
     */
    public void setNonSyncSample(boolean noneSyncSample) {
        nonSync = noneSyncSample;
    }

    public int getDegradationPriority() {
        return degradationPriority;
    }

    public void setDegradationPriority(int degradationPriority) {
        this.degradationPriority = degradationPriority;
    }
}
