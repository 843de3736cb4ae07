package com.sylarix.udesk.callback;

import java.util.ArrayList;

import udesk.core.model.Product;

/**
 * The goods the customer picked on the app's goods picker, to be sent into the chat.
 */
public interface IUdeskProductSelectCallBack {

    void selectGoods(ArrayList<Product> products);
}
