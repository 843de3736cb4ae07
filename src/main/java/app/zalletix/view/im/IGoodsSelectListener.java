/*
 * Contract between a goods list and its owner: onSelectChange toggles an item's selection and
 * reports whether it changed, and isSelected checks membership by item id.
 */
package app.zalletix.view.im;

import app.zalletix.model.javabean.GoodsBean;

/**
 * ********************************************************************************
 * @title IGoodsSelectListener
 * @describe 实现此接口的实现，点击选中、取消选中状态
 * ********************************************************************************
 */
public interface IGoodsSelectListener {
    boolean onSelectChange(String itemId, GoodsBean goodsBean);

    boolean isSelected(String itemId);
}
