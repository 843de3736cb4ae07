/*
 * A two-page pager adapter. Each getItem call builds a new attention fragment for position 0 or a
 * new found fragment for position 1.
 */
package app.zalletix.view.homepage.shiyang;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.zalletix.view.homepage.shiyang.attention.ShiYangAttentionFragment;
import app.zalletix.view.homepage.shiyang.found.ShiYangFoundFragment;

public class ShiYangHomePagerAdapter extends FragmentStatePagerAdapter {
    public ShiYangHomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null. getCount of 2 keeps the pager from asking
        // for such a position.
        Fragment fragment = null;
        switch (position) {
            case 0: {
                fragment = new ShiYangAttentionFragment();
                break;
            }
            case 1: {
                fragment = new ShiYangFoundFragment();
                break;
            }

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
