package app.zalletix.model.event;

/**
 * An event carrying one text value.
 */
public class StringEvent {

    private String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
