package com.sylarix.udesk.model;

/**
 * An extra function button under the chat input: its name, its id (passed back on a tap) and its
 * icon.
 */
public class FunctionMode {

    private String name;
    private int id;
    private int mIconSrc;

    public FunctionMode(String name, int id, int mIconSrc) {
        this.name = name;
        this.id = id;
        this.mIconSrc = mIconSrc;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getIconSrc() {
        return mIconSrc;
    }
}
