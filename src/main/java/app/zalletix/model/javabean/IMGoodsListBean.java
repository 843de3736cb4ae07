package app.zalletix.model.javabean;

import app.zalletix.model.javabean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可在会话中发送的商品列表
 */
public class IMGoodsListBean {

    private List<GoodsBean> itemList;
    private int total;

    public List<GoodsBean> getItemList() {
        return itemList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Fills this bean with one page of sample goods (10 a page, 30 in all), for trying the picker
     * without the server. Pages count from 1.
     */
    public IMGoodsListBean createTest(int pageIndex) {
        final int pageSize = 10;
        total = 30;
        itemList = new ArrayList<>();
        int start = (Math.max(1, pageIndex) - 1) * pageSize;
        for (int i = start; i < Math.min(start + pageSize, total); i++) {
            GoodsBean goods = new GoodsBean();
            goods.setLocalItemId(String.valueOf(i + 1));
            goods.setTitle("商品" + (i + 1));
            goods.setMemberPrice(String.valueOf(i + 1));
            itemList.add(goods);
        }
        return this;
    }
}
