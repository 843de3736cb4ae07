/*
 * Wraps one int, set at construction and returned unchanged by getValue.
 */
package app.zalletix.center;

public class IntHolder {
    public static final int DEFAULT_VALUE = 0;

    int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
