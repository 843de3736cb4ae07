/*
 * Marker track extension carrying no data; its type alone is the information.
 */
package com.welsaza.streaming.extension;

import com.welsaza.streaming.TrackExtension;

public class DefaultTrackExtension implements TrackExtension {

}
