package com.sylarix.androidframe.common.storage;

/**
 * Which app folder a file goes in (type) and its name.
 */
public class StorageConfig {

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
