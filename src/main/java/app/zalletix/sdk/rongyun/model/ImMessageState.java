package app.zalletix.sdk.rongyun.model;

import app.zalletix.sdk.IM.IMMessageModel;

/**
 * Posted (sticky) before a private chat opens: the goods message to offer in it, whether it
 * comes from a goods detail, and the bargain id text that goes with it.
 */
public class ImMessageState {

    private IMMessageModel message;
    private boolean selected;
    private String text;

    public IMMessageModel getMessage() {
        return message;
    }

    public void setMessage(IMMessageModel message) {
        this.message = message;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }
}
