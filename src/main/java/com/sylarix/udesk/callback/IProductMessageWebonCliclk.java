package com.sylarix.udesk.callback;

/**
 * A tap on a product card in the chat, with the card's link.
 */
public interface IProductMessageWebonCliclk {

    void productMsgOnclick(String url);
}
