/*
 * Connects the fragment's twelve view fields to the views in its layout and clears them again.
 * bind is the setup half and unbind the teardown half; both handle the same fields, and each field
 * is looked up by its view id in the layout. Once unbind runs, the fragment must not touch these
 * fields, because each one holds null.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class TakeAwayFragment$$ViewBinder<T extends TakeAwayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView gets each view by its id, and the quoted field description becomes the
        // error text when that view is missing. Every field except mViewStub is then passed
        // through castView with the same id and description to give the field's declared type.
        // mViewStub is declared as a plain View, so the found view is assigned to it directly.
        View view;
        view = finder.findRequiredView(source, R.id.take_away_stub_view, "field 'mViewStub'");
        target.mViewStub = view;
        view = finder.findRequiredView(source, R.id.take_away_top_scan_fl, "field 'scanLayout'");
        target.scanLayout = finder.castView(view, R.id.take_away_top_scan_fl, "field 'scanLayout'");
        view = finder.findRequiredView(source, R.id.take_away_top_message_fl, "field 'messageLayout'");
        target.messageLayout = finder.castView(view, R.id.take_away_top_message_fl, "field 'messageLayout'");
        view = finder.findRequiredView(source, R.id.take_away_top_search_rl, "field 'mRlTopSearch'");
        target.mRlTopSearch = finder.castView(view, R.id.take_away_top_search_rl, "field 'mRlTopSearch'");
        view = finder.findRequiredView(source, R.id.take_away_left_rv, "field 'mRvLeft'");
        target.mRvLeft = finder.castView(view, R.id.take_away_left_rv, "field 'mRvLeft'");
        view = finder.findRequiredView(source, R.id.take_away_right_abl, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.take_away_right_abl, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.take_away_right_current_check_level_tv, "field 'mTvCurFilter'");
        target.mTvCurFilter = finder.castView(view, R.id.take_away_right_current_check_level_tv, "field 'mTvCurFilter'");
        view = finder.findRequiredView(source, R.id.take_away_right_srl, "field 'mRightSrl'");
        target.mRightSrl = finder.castView(view, R.id.take_away_right_srl, "field 'mRightSrl'");
        view = finder.findRequiredView(source, R.id.take_away_right_rv, "field 'mRvRight'");
        target.mRvRight = finder.castView(view, R.id.take_away_right_rv, "field 'mRvRight'");
        view = finder.findRequiredView(source, R.id.take_away_comprehensive_sort_tv, "field 'mTvSortByComprehension'");
        target.mTvSortByComprehension = finder.castView(view, R.id.take_away_comprehensive_sort_tv, "field 'mTvSortByComprehension'");
        view = finder.findRequiredView(source, R.id.take_away_sale_sort_tv, "field 'mTvSortBySale'");
        target.mTvSortBySale = finder.castView(view, R.id.take_away_sale_sort_tv, "field 'mTvSortBySale'");
        view = finder.findRequiredView(source, R.id.take_away_price_sort, "field 'mTvSortByPrice'");
        target.mTvSortByPrice = finder.castView(view, R.id.take_away_price_sort, "field 'mTvSortByPrice'");
    }

    @Override
    public void unbind(T target) {
        // Sets every field that bind filled back to null, one for one, so the fragment stops
        // holding references to the views of the destroyed layout.
        target.mViewStub = null;
        target.scanLayout = null;
        target.messageLayout = null;
        target.mRlTopSearch = null;
        target.mRvLeft = null;
        target.mAppBarLayout = null;
        target.mTvCurFilter = null;
        target.mRightSrl = null;
        target.mRvRight = null;
        target.mTvSortByComprehension = null;
        target.mTvSortBySale = null;
        target.mTvSortByPrice = null;
    }
}
