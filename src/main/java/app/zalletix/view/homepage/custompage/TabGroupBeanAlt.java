/*
 * Has the same two fields and accessors as TabGroupBean, a tab list and an int position, with no
 * checks. The list is null until setTabList is called.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.model.javabean.custompage.TabListBean;

import java.util.List;

/**
 * 标签列表及位置
 */
public class TabGroupBeanAlt {
    private List<TabListBean> tabList;

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    private int position;
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
