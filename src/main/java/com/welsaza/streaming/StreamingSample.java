package com.welsaza.streaming;

import java.util.List;

/**
 * One sample of a streaming track; SampleExtensionUtils looks through the extensions attached to it.
 */
public interface StreamingSample {

    List<SampleExtension> getExtensions();
}
