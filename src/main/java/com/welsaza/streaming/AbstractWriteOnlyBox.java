/*
 * Base Box that only stores its type and parent container. Reading its offset or parsing it from a
 * DataSource throws RuntimeException, so instances can be created and written but not read back.
 * Subclasses supply the remaining Box methods such as size and output.
 */
package com.welsaza.streaming;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class AbstractWriteOnlyBox implements Box {
    private final String type;
    private Container parent;

    public Container getParent() {
        return parent;
    }

    public void setParent(Container parent) {
        this.parent = parent;
    }

    public long getOffset() {
        throw new RuntimeException("It's a´write only box");
    }

    /**
     * Any attempt to parse this box, whatever the source, ends in a RuntimeException.
     */
    public void parse(DataSource dataSource, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        throw new RuntimeException("It's a´write only box");

    }

    /**
     * The type is fixed at construction and cannot change afterwards.
     */
    public AbstractWriteOnlyBox(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
