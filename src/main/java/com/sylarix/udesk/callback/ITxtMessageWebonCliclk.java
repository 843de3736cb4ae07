package com.sylarix.udesk.callback;

/**
 * A tap on a text message that holds a link, with that link.
 */
public interface ITxtMessageWebonCliclk {

    void txtMsgOnclick(String url);
}
