/*
 * Bottom dialog that lists a product's promotion tags in a RecyclerView. Tapping a tag opens a
 * page or a nested free-shipping region dialog, depending on its promotion type. The constructor
 * sizes the window, binds views and builds the adapter, so setProDetailBean can be called right
 * after construction. The region dialog and the type name it was built for are kept across taps.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.view.productDetail.ui.PromotionDialogAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.module.widget.BaseDialog;

public class ServiceDescriptionDialog extends BaseDialog {
    @Bind(R.id.rcv_dialog_promotion)
    RecyclerView rcvDialogPromotion;

    private ProFreeShippingRegionDiaolog proFreeShippingRegionDialog;
    private String proFreeShippingTypeName;
    private PromotionDialogAdapter mAdapter;

    public ServiceDescriptionDialog(Activity context) {
        super(context, R.layout.dialog_product_service_desc, R.style.dialog_full_bottom);
        setWindowSize();
        ButterKnife.bind(this);
        this.context = context;
        init();
        initRecyclerView();
    }

    /**
     * 设置对话框宽度为屏幕宽度，高度为屏幕高度的2/3，显示在底部
     */
    private void setWindowSize() {
        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth((Context) context);//屏幕实际宽度
            // The dialog is two thirds of the display height, e.g. 1920 px gives 1280 px, and the
            // full screen width.
            lp.height = d.getHeight() * 2 / 3;
            window.setAttributes(lp);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcvDialogPromotion.setLayoutManager(linearLayoutManager);
        mAdapter = new PromotionDialogAdapter(context);
        rcvDialogPromotion.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PromotionTagListBean.PromotionTagInfoBean infoBean = mAdapter.getData().get(position);
                // promotionType is parsed with NumberUtil.toInt. Types other than 1, 2, 3, 6 and 7
                // do nothing on tap.
                switch (NumberUtil.toInt(mAdapter.getData().get(position).getPromotionType())) {
                    case 1:
                        // Passes the store id of the current session user.
                        NavigationHelper.openDiscountPromotion(context, infoBean.getPromotionId() + "", AppSession.userInfo.getStoreId());
                        break;
                    case 2:
                        showPreFreeShipDialog(infoBean);
                        break;
                    case 3:
                        NavigationHelper.openFullCutProduct((Context) context, String.valueOf(infoBean.getPromotionId()));
                        break;
                    case 6:
                    case 7:
                        NavigationHelper.openNYuanOptional(context, String.valueOf(infoBean.getPromotionId()));
                        break;
                }
            }
        });
    }

    public void setProDetailBean(PromotionTagListBean proDetailBean) {
        // Replaces the adapter's whole list with the new tags.
        mAdapter.setNewData(proDetailBean.getPromotionTagList());
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.dialog_done_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_done_tv:
                dismiss();
                break;

        }
    }

    private void showPreFreeShipDialog(PromotionTagListBean.PromotionTagInfoBean tagBean) {
        // A tag with an empty discount list shows no region dialog.
        if (CollectionUtil.isEmpty(tagBean.getPromotionDiscountList())) {
            return;
        }
        // The region dialog is reused while the type name stays the same. Its title is set only
        // at creation, so it is created again when the type name changes.
        if (proFreeShippingRegionDialog == null || !TextUtils.equals(proFreeShippingTypeName, tagBean.getPromotionTypeName())) {
            proFreeShippingRegionDialog = new ProFreeShippingRegionDiaolog(context);
            proFreeShippingTypeName = tagBean.getPromotionTypeName();
            // The title is only set for this one type name; any other type keeps the dialog's own
            // title.
            if (TextUtils.equals("满件包邮", tagBean.getPromotionTypeName())) {
                proFreeShippingRegionDialog.setTitle("满件包邮指定区域：");
            }
        }
        // Data is set on every tap, so a reused dialog shows the current tag's regions.
        proFreeShippingRegionDialog.setData(tagBean.getPromotionDiscountList());
        proFreeShippingRegionDialog.show();
    }
}
