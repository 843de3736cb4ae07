/*
 * Track extension holding a track name set through the create factory; with no setter, the name
 * stays unchanged after creation.
 */
package com.welsaza.streaming.extension;

import com.welsaza.streaming.TrackExtension;

public class TrackNameExtension implements TrackExtension {
    private String name;

    public static TrackNameExtension create(String name) {
        TrackNameExtension tne = new TrackNameExtension();
        tne.name = name;
        return tne;
    }

    public String getName() {
        return name;
    }
}
