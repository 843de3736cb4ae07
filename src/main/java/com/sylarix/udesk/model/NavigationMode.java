package com.sylarix.udesk.model;

/**
 * A navigation button above the chat input: its name and its id.
 */
public class NavigationMode {

    private String name;
    private int id;

    public NavigationMode(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
