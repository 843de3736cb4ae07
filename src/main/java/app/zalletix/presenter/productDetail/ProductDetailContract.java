package app.zalletix.presenter.productDetail;

import android.content.ContentValues;

import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;

import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * 商品详情各部分数据的回调
 */
public interface ProductDetailContract {

    void getProductDetailBean(ProDetailBean proDetailBean);

    void itemLiveInfo(List<LiveInfoBean> liveInfoList);

    void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfoBean);

    /**
     * couponList: the platform coupons, storeCouponList: the store's own coupons.
     */
    void itemCouponList(List<CashCouponBean> couponList, List<CashCouponBean> storeCouponList);

    void itemPromotionTagInfo(PromotionTagListBean promotionTagListBean);

    /**
     * joinStatus is one of GroupOperator.JoinGroupCallback's codes; extraParams carries the order
     * parameters when the join may go ahead.
     */
    void joinGroupImmediately(int joinStatus, ContentValues extraParams);

    /**
     * The detail request answered with a non-success code.
     */
    void error(ApiResponse error);
}
