/*
 * Connects a CustomPageFragment's views to its fields and its click handler. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it in the target.
 * Nine of the views also get a debouncing click listener that forwards to the target's single
 * onClick(View), which switches on the view id. unbind clears the fourteen stored fields and
 * leaves the listeners on the views, so bind must run after the layout is inflated and before the
 * fragment reads any of these fields.
 */
package app.zalletix.view.homepage.custompage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.NoScrollViewPager;

/**
 * T is bounded to the fragment type so bind and unbind can write its package-private fields
 * directly, with no reflection.
 */
public class CustomPageFragment$$ViewBinder<T extends app.zalletix.view.homepage.custompage.CustomPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, so every id bound here
        // must exist in the inflated layout even if that view stays hidden. The description string
        // is the name the failure message uses.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = (NoScrollViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.home_header_title_ll, "field 'homeHeaderTitleLl' and method 'onClick'");
        target.homeHeaderTitleLl = (LinearLayout) finder.castView(view, R.id.home_header_title_ll, "field 'homeHeaderTitleLl'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Each
        // handler passes the clicked view through, so the fragment's onClick can tell the nine
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.home_header_title_tv, "field 'homeHeaderTitleTv' and method 'onClick'");
        target.homeHeaderTitleTv = (TextView) finder.castView(view, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.title_arrow_iv, "field 'titleArrowIv' and method 'onClick'");
        target.titleArrowIv = (ImageView) finder.castView(view, R.id.title_arrow_iv, "field 'titleArrowIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // mHeadlayout, mHeadOldLayout and tabDivide are declared as plain View, so the found view
        // is stored without a cast.
        view = finder.findRequiredView(source, R.id.headlayout, "field 'mHeadlayout'");
        target.mHeadlayout = view;
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClick'");
        target.locationIv = (ImageView) finder.castView(view, R.id.location_iv, "field 'locationIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
        target.scanIv = (ImageView) finder.castView(view, R.id.scan_iv, "field 'scanIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
        target.searchIv = (ImageView) finder.castView(view, R.id.search_iv, "field 'searchIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.location_bg_tv, "field 'locationBgTv'");
        target.locationBgTv = (TextView) finder.castView(view, R.id.location_bg_tv, "field 'locationBgTv'");
        view = finder.findRequiredView(source, R.id.headlayoutold, "field 'mHeadOldLayout'");
        target.mHeadOldLayout = view;
        view = finder.findRequiredView(source, R.id.header_title_tv, "field 'headerTitleTv'");
        target.headerTitleTv = (TextView) finder.castView(view, R.id.header_title_tv, "field 'headerTitleTv'");
        view = finder.findRequiredView(source, R.id.head_llyt, "field 'mHeadLlyt'");
        target.mHeadLlyt = (LinearLayout) finder.castView(view, R.id.head_llyt, "field 'mHeadLlyt'");
        view = finder.findRequiredView(source, R.id.tab_divide, "field 'tabDivide'");
        target.tabDivide = view;
        // These three ids have no field in the fragment; they are looked up only to attach the
        // shared click forwarding.
        view = finder.findRequiredView(source, R.id.ll_search_main_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.header_left_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.header_right_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the fragment's hold on its destroyed views. Code that can run
    // later, such as the fragment's animation-end callback, therefore has to null-check them.
    target.viewPager = null;
    target.homeHeaderTitleLl = null;
    target.homeHeaderTitleTv = null;
    target.titleArrowIv = null;
    target.mHeadlayout = null;
    target.tabLayout = null;
    target.locationIv = null;
    target.scanIv = null;
    target.searchIv = null;
    target.locationBgTv = null;
    target.mHeadOldLayout = null;
    target.headerTitleTv = null;
    target.mHeadLlyt = null;
    target.tabDivide = null;
    }
}
