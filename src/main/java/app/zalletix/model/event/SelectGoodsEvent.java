package app.zalletix.model.event;

import app.zalletix.model.javabean.GoodsBean;

import java.util.ArrayList;

/**
 * Posted by the IM goods pickers: type 0 sends the picked goods to the chat, 1 hands the picks
 * from the search back to the list, 2 hands the list's picks to the search.
 */
public class SelectGoodsEvent {

    private int type;
    private ArrayList<GoodsBean> goodsList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
