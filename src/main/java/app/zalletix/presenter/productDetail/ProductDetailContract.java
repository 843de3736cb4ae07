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
 * Results of the goods detail requests.
 */
public interface ProductDetailContract {

    void getProductDetailBean(ProDetailBean proDetailBean);

    void itemLiveInfo(List<LiveInfoBean> liveInfoList);

    void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfoBean);

    void itemCouponList(List<CashCouponBean> couponList, List<CashCouponBean> storeCouponList);

    void itemPromotionTagInfo(PromotionTagListBean promotionTagListBean);

    /**
     * The state of joining a group buy, with the values to open the order with.
     */
    void joinGroupImmediately(int joinStatus, ContentValues extraParams);

    void error(ApiResponse error);
}
