// Stand-in for RongCloud IMLib 2.x (io.rong.common.ParcelUtils): writes and reads the fields of a
// message content to and from a Parcel, each value behind a null marker.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    private static final int NULL = 0;
    private static final int PRESENT = 1;

    private ParcelUtils() {
    }

    /**
     * Writes a marker, then the value (int, long, String, or any type Parcel.writeValue takes).
     */
    public static void writeToParcel(Parcel out, Object value) {
        if (value == null) {
            out.writeInt(NULL);
            return;
        }
        out.writeInt(PRESENT);
        if (value instanceof Integer) {
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeLong((Long) value);
        } else if (value instanceof String) {
            out.writeString((String) value);
        } else {
            out.writeValue(value);
        }
    }

    /**
     * Reads a String written by writeToParcel; null when a null was written.
     */
    public static String readFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readString() : null;
    }

    /**
     * Reads an int written by writeToParcel; 0 when a null was written.
     */
    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readInt() : 0;
    }
}
