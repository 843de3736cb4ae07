/*
 * Connects AddressEditActivity's view fields to the inflated layout and releases them again. bind
 * looks up each view by resource id through the finder, casts it to the field's declared type and
 * assigns it on the target. The string argument names the field, so a failed lookup or cast can
 * report which field it was. unbind clears the same eleven fields, so the activity holds no view
 * references after it is torn down.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each pair of lines finds a view and
        // then casts and stores it.
        View view;
        // findRequiredView fails when the id is not present in source, so each of these ids must
        // exist in the activity's layout. castView then converts the view to the field's type,
        // such as Button here.
        view = finder.findRequiredView(source, R.id.address_edit_bottom_save_btn, "field 'addressEditBottomSaveBtn'");
        target.addressEditBottomSaveBtn = finder.castView(view, R.id.address_edit_bottom_save_btn, "field 'addressEditBottomSaveBtn'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvSave'");
        target.mTvSave = finder.castView(view, R.id.toolbar_right_tv, "field 'mTvSave'");
        view = finder.findRequiredView(source, R.id.address_edit_out_of_range_tip_tv, "field 'mTvOutOfRangeTip'");
        target.mTvOutOfRangeTip = finder.castView(view, R.id.address_edit_out_of_range_tip_tv, "field 'mTvOutOfRangeTip'");
        view = finder.findRequiredView(source, R.id.address_edit_receiver_name_et, "field 'mEtReceiverName'");
        target.mEtReceiverName = finder.castView(view, R.id.address_edit_receiver_name_et, "field 'mEtReceiverName'");
        view = finder.findRequiredView(source, R.id.address_edit_receiver_phone_et, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.address_edit_receiver_phone_et, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.address_edit_location_edit_tv, "field 'mTvLocate'");
        target.mTvLocate = finder.castView(view, R.id.address_edit_location_edit_tv, "field 'mTvLocate'");
        view = finder.findRequiredView(source, R.id.address_edit_detail_et, "field 'mEtLocationDetail'");
        target.mEtLocationDetail = finder.castView(view, R.id.address_edit_detail_et, "field 'mEtLocationDetail'");
        view = finder.findRequiredView(source, R.id.address_edit_set_default_rl, "field 'mRlSetDefault'");
        target.mRlSetDefault = finder.castView(view, R.id.address_edit_set_default_rl, "field 'mRlSetDefault'");
        view = finder.findRequiredView(source, R.id.address_detail_set_default_btn, "field 'mBtnSetDefault'");
        target.mBtnSetDefault = finder.castView(view, R.id.address_detail_set_default_btn, "field 'mBtnSetDefault'");
        view = finder.findRequiredView(source, R.id.address_edit_gone_mv, "field 'mMapViewGone'");
        target.mMapViewGone = finder.castView(view, R.id.address_edit_gone_mv, "field 'mMapViewGone'");
    }

    /**
     * This must clear exactly the fields that bind assigns; a field added to bind but left out
     * here would keep its view referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.addressEditBottomSaveBtn = null;
        target.mToolbar = null;
        target.mTvSave = null;
        target.mTvOutOfRangeTip = null;
        target.mEtReceiverName = null;
        target.mEtPhone = null;
        target.mTvLocate = null;
        target.mEtLocationDetail = null;
        target.mRlSetDefault = null;
        target.mBtnSetDefault = null;
        target.mMapViewGone = null;
    }
}
