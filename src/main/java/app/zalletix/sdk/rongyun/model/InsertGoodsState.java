package app.zalletix.sdk.rongyun.model;

import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;

/**
 * Posted when the offered goods card in a chat is sent: the id of the local card message (to
 * delete) and the goods it shows.
 */
public class InsertGoodsState {

    private int insertType;
    private CustomizeInsertGoodsMsg goodsMsg;

    public int getInsertType() {
        return insertType;
    }

    public void setInsertType(int insertType) {
        this.insertType = insertType;
    }

    public CustomizeInsertGoodsMsg getGoodsMsg() {
        return goodsMsg;
    }

    public void setGoodsMsg(CustomizeInsertGoodsMsg goodsMsg) {
        this.goodsMsg = goodsMsg;
    }
}
