/*
 * Builds the buy parameters for joining an existing group purchase by merging product detail, a
 * chosen spec map and caller-supplied order fields into a ProductOperator.BuyParams. getInstance
 * goes through the synchronized createInstance, which returns a new object on each call, so no
 * instance is shared between callers. The only state kept is the context. JoinGroupCallback
 * declares the result codes and the steps through which a join flow reports its progress.
 */
package app.zalletix.presenter.groupon;

import android.content.ContentValues;
import android.content.Context;

import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.productDetail.ProductOperator;

import java.util.Map;

/**
 * 拼团业务
 *
 */
public class GroupOperator {
    
    private static final String LOG_TAG = "GroupOperator";
    
    private Context context;
    
    //---------------------Interface----------------------- 
    public interface JoinGroupCallback
    {
        /**
         * Fields of an interface are implicitly public static final, so these codes are shared
         * constants; SUCCESS is 0 and ERROR is -1.
         */
        int SUCCESS             = 0, 
            GROUP_COMPLETE      = 1, 
            GROUP_ACTIVITY_FINISHE    = 2,
            JOIN_GROUP_YET      = 3,
            HAS_ORDER_NOT_PAY   = 4,
            WAITTING_GROUP_COMPLETE   = 5,
            UNKNOWN_ERROR   = 6,
            ERROR               = -1;
        
        void onStartReqProInfo();
        
        void onReqProInfoComplete(int resultCode, ContentValues extras);
        
        void onJoinIntercepte(int resultCode, ContentValues extras);
        
        void onStartReqBuyPro();
    }
    
    //---------------------Public Static Method----------------------- 
    public static GroupOperator getInstance(Context context)
    {
        return createInstance(context);
    }
    
    
    /**
     * @Description: 创建实例
     * @param context
     * @return GroupOperator
     */
    private synchronized static GroupOperator createInstance(Context context)
    {
        return new GroupOperator(context);
    }
    
    
    /**
     * <Description> 构造方法 <br>
     * 
     */
    private GroupOperator(Context context)
    {
        this.context = context;
    }
    
    
    
    /**
     * 封装控制数据
     * @param bean
     * @param s
     * @param params
     * @return
     */
    public ProductOperator.BuyParams buildOrderParams(ProDetailBean bean, Map<String, Object> s, OrderParams params)
    {
        ProductOperator.BuyParams operatorParams = new ProductOperator.BuyParams();
        operatorParams.userId = params.userId;               //用户id
        operatorParams.groupActivityId = bean.getGroupActivityId();   //活动id
        // groupActivityId comes from the product bean, while groupId is taken from the caller's
        // params.groupActivityId. The caller's groupActivityId field therefore carries the single
        // group instance id.
        operatorParams.groupId = params.groupActivityId;      //单次拼团id
        operatorParams.joinGroupFlag = "1";                          //参团标识
        // The map must hold ItemCount, SkuId and RegionCode; a missing key returns null, and
        // toString then throws NullPointerException.
        operatorParams.itemCount = s.get("ItemCount").toString();          //购买数量
        operatorParams.localItemId = bean.getLocalItemId();       //商品id
        operatorParams.itemType = String.valueOf(bean.getItemType());          //商品类型
        operatorParams.skuId = s.get("SkuId").toString();                //sku id
        operatorParams.groupItemType = params.itemType;             //商品类型
        operatorParams.shopId = params.shopId;               //店铺ID
        operatorParams.regionCode = s.get("RegionCode").toString();          //地区id
        
        return operatorParams;
    }
    
    
    /**
     * Plain holder filled by the caller; buildOrderParams reads only userId, groupActivityId,
     * itemType and shopId from it.
     */
    public static class OrderParams {
        public String userId;
        public String localItemId;
        public String skuId;
        public String itemType;
        public String itemCount;
        public String buyType;
        public String groupActivityId;
        public String salePrice;
        public String proItemId;
        public String shopId;
    }

}
