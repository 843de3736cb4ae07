/*
 * Builds one fragment per tab bean for a ViewPager. setData removes previously created fragments
 * in an immediate transaction, then creates a MultHomePageFragment when pageType is 0 or a
 * PageFragment otherwise, passing the tab's template id and customPageType. setPageType and
 * setCustomPageType are read only while fragments are built, so they must be called before
 * setData. getItemPosition returning POSITION_NONE together with notifyDataSetChanged makes the
 * pager re-request every page, and the empty destroyItem keeps pages until releaseFragment is
 * called.
 */
package app.zalletix.view.homepage.custompage;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.view.homepage.newmain.multpage.MultHomePageFragment;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {


    private List<TabListBean> mTabListBeans = new ArrayList<>();
    /**
     * Parallel to mTabListBeans: index i holds the fragment for tab i, and getItem relies on both
     * lists having equal size.
     */
    private List<RxFragment> mRxFragments = new ArrayList<>();
    private int customPageType = 0;
    private int pageType;

    private FragmentManager mFragmentManager;

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    public void setData(@NonNull List<TabListBean> data) {
        mTabListBeans = data;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (RxFragment fragment : mRxFragments) {
            ft.remove(fragment);
        }
        // Running the pending transactions right away takes the old fragments out before the new
        // ones are created; allowing state loss lets the commit proceed even after the activity
        // has saved its state.
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
        mRxFragments.clear();
        for (int i = 0; i < mTabListBeans.size(); i++) {

            RxFragment rxFragment;
            if (pageType == 0) {
                rxFragment = MultHomePageFragment.newInstance(mTabListBeans.get(i).getTemplateId(), customPageType);
            } else {
                rxFragment = PageFragment.newInstance(mTabListBeans.get(i).getTemplateId(), customPageType);
            }

            mRxFragments.add(rxFragment);
        }
        notifyDataSetChanged();
    }


    public List<TabListBean> getList() {
        return mTabListBeans;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int position) {
        return mRxFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty tab list reports zero pages.
        return CollectionUtil.isEmpty(mTabListBeans) ? 0 : mTabListBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabListBeans.get(position).getTabName();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Left empty, so FragmentStatePagerAdapter neither removes nor saves pages that scroll out of
     * range; releaseFragment does that on request.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * 释放特定位置的fragment
     */
    public void releaseFragment(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void setCustomPageType(int pageType) {
        this.customPageType = pageType;
    }
}
