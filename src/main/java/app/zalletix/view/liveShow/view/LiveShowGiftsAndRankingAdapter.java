/*
 * Pages two fragments, gifts at position 0 and ranking at position 1, and builds a new fragment
 * each time the pager requests a page.
 */
package app.zalletix.view.liveShow.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sylarix.module.base.LazyFragment;

public class LiveShowGiftsAndRankingAdapter extends FragmentStatePagerAdapter {
    
    public LiveShowGiftsAndRankingAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only positions 0 and 1 produce a fragment, which matches the count of 2 from getCount.
     */
    @Override
    public Fragment getItem(int position) {
        LazyFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new LiveShowGiftsFragment();
                break;
            case 1:
                fragment = new LiveShowRankingFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
