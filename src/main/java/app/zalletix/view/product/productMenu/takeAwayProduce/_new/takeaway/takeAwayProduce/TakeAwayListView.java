package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway.takeAwayProduce;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;

import java.util.List;

/**
 * View callbacks for the takeaway page: the category tree, and one page of goods together with the
 * total result count.
 */
public interface TakeAwayListView {
    /**
     * 加载分类数据
     *
     * @param classBean 分类数据
     */
    void onClassLoad(GoodsClassBean classBean);

    /**
     * 加载商品列表数据
     *
     * @param goodsList 列表数据
     * @param total     结果数据
     */
    void onTakeAwayListLoad(List<TakeAwayGoodsBean> goodsList, int total);
}
