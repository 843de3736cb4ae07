/*
 * Describes one bottom tab as MainPageAdapter reads it: title, icon addresses, type and the
 * fragment class to show.
 */
package app.zalletix.view.homepage.newmain.entity;

import android.support.v4.app.Fragment;

/**
 * 一个底部 Tab：标题、图标地址、类型和页面 Fragment 的类。
 */
public class TabItemInfo {

    /**
     * An empty title makes MainPageAdapter fall back to its default title for the position.
     */
    private String mTitle;
    private TabEntity.IconUrlBean mIconUrlBean;
    private int mTabType;
    /**
     * MainPageAdapter creates this class by name on the tab's first use, so it needs a public
     * no-argument constructor.
     */
    private Class<? extends Fragment> mFragment;

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public TabEntity.IconUrlBean getmIconUrlBean() {
        return mIconUrlBean;
    }

    public void setmIconUrlBean(TabEntity.IconUrlBean mIconUrlBean) {
        this.mIconUrlBean = mIconUrlBean;
    }

    public int getmTabType() {
        return mTabType;
    }

    public void setmTabType(int mTabType) {
        this.mTabType = mTabType;
    }

    public Class<? extends Fragment> getmFragment() {
        return mFragment;
    }

    public void setmFragment(Class<? extends Fragment> mFragment) {
        this.mFragment = mFragment;
    }
}
