/*
 * Holds the details of one coupon, keeping nearly every value as the String it was set with. Most
 * getters and setters pass those values through unchanged. A few getters convert a numeric string
 * to int through NumberUtil each time they are read, so for those fields the setter takes a String
 * while the getter returns an int. Two inner classes describe the categories and items the coupon
 * applies to and are held in lists, beside SKU lists reused from the product detail beans.
 * toString prints only a subset of the raw fields.
 */
package app.zalletix.model.javabean.coupon;

import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 优惠详情信息
 */
public class CouponDetailBean implements Serializable {
	private String couponValue;// 优惠券金额
    /**
     * The three SKU lists reuse the product detail bean types; their getters return the stored
     * list itself, so a caller that changes a returned list also changes this bean.
     */
    private List<ProSkuItemInfoBean> itemInfoList;//规格货品
    private List<ProPpathIdMapBean>  ppathIdMap;
    private List<ProSkuPropsBean> skuProps;
	private String couponId;
	private String recordId;
	private String couponCode;// 优惠券code
	private String startTime;// 优惠券开始时间
	private String endTime;// 优惠券截止时间
	private String storeLimitTips;// 优惠券针对会员使用的限制Tips
	private String useRangeTips;// 优惠券使用范围说明
	private String couponType;// 优惠券类型
	private String title;// 优惠券标题/优惠券名称
	private String couponFrom;// 优惠券来源
	/**
	 * Kept as an array rather than a List, so toString formats it with Arrays.toString instead of
	 * relying on the array's own toString.
	 */
	private StoreBean[] storeList;// 适用门店列表
	private String applicableCategory;// 适用的品类
	private String shareAddValue;// 分享增加的金额
	/**
	 * This field and alreadyIncrementCoupon stay Strings through their getters here, while
	 * FuVoucherReceiveDetailBean returns its fields of the same names as int.
	 */
	private String totalIncrementCoupon;// 总共可赠送的次数
	private String alreadyIncrementCoupon;// 已经赠送的次数
	private String totalIncrementValue;// 累计增加的金额
	private String backPic;// 背景图片
	private String useCouponTerminal;// 使用端
	private String useCouponTerminalTips;//使用端提示
	private String totalStoreNum;// 使用店数
	private String totalNum;// 优惠券总个数
	private String subTitle;// 副标题
	private String couponMemo;// 优惠券描述语
	/**
	 * A flag held as a String, not a boolean, and passed through as is; no value is interpreted in
	 * this class.
	 */
	private String isApplicableItem;// 是否只能购买指定的商品
	private String localItemId;// 商品id
    private String isCanUseDeposit;//是否可使用押金
    private String canUseDepositTips;//押金使用说明
    private List<ApplicableCategory> applicableCategoryList;//优惠券品类列表
    private List<ApplicableItem> applicableItemList;//优惠券适用商品列表
	private String couponName;//优惠券名字
    private String isCanUsePromotion;//是否可和促销使用
    private String couponLimitTips;//优惠券使用限制
    private String couponApplyRange;//优惠券使用范围说明。
	/**
	 * Stored raw and converted only in getRemainNum, so a non-numeric string set here fails no
	 * check until that getter runs.
	 */
	private String remainNum;//剩余数目
	private String couponMaxNum;
	private String exchageMethod;
	private String isRecive;//是否已领取
	private String exchangePointNum;// 兑换积分数量
	/**
	 * The only field held as a numeric type; it stays null until set, and unboxing a null Double
	 * into a double throws NullPointerException.
	 */
	private Double exchangePayAmount;// 兑换所需现金数
	private String expressTips;
	private String availablePoint;//可用积分
	private String issueCondition;//发放规则
	private String couponUpdateNumTime;
	private String warningMessage;
	private String appUpdateInfoMessage;
	private String giftCertificateRemind;//积分礼券提示语

	public Double getExchangePayAmount() {
		return exchangePayAmount;
	}

	public void setExchangePayAmount(Double exchangePayAmount) {
		this.exchangePayAmount = exchangePayAmount;
	}

	public String getAppUpdateInfoMessage() {
		return appUpdateInfoMessage;
	}

	public void setAppUpdateInfoMessage(String appUpdateInfoMessage) {
		this.appUpdateInfoMessage = appUpdateInfoMessage;
	}

	public String getWarningMessage() {
		return warningMessage;
	}

	public void setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
	}

	public String getCouponUpdateNumTime() {
		return couponUpdateNumTime;
	}

	public void setCouponUpdateNumTime(String couponUpdateNumTime) {
		this.couponUpdateNumTime = couponUpdateNumTime;
	}

	public String getIssueCondition() {
		return issueCondition;
	}

	public void setIssueCondition(String issueCondition) {
		this.issueCondition = issueCondition;
	}

	public String getCouponMaxNum() {
		return couponMaxNum;
	}

	public void setCouponMaxNum(String couponMaxNum) {
		this.couponMaxNum = couponMaxNum;
	}

	public String getGiftCertificateRemind() {
		return giftCertificateRemind;
	}

	public void setGiftCertificateRemind(String giftCertificateRemind) {
		this.giftCertificateRemind = giftCertificateRemind;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public String getPageViewTime() {
		return pageViewTime;
	}

	public void setPageViewTime(String pageViewTime) {
		this.pageViewTime = pageViewTime;
	}

	public String getButtonViewTime() {
		return buttonViewTime;
	}

	public void setButtonViewTime(String buttonViewTime) {
		this.buttonViewTime = buttonViewTime;
	}

	/**
	 * These three time values are declared among the methods rather than with the other fields;
	 * they are plain Strings and are not part of toString.
	 */
	private String serverTime;
	private String pageViewTime;
	private String buttonViewTime;

	public String getCouponRemark() {
		return couponRemark;
	}

	public void setCouponRemark(String couponRemark) {
		this.couponRemark = couponRemark;
	}

	private String couponRemark;//优惠券标志

	/**
	 * Parses the stored string on every call instead of caching an int. What null or non-numeric
	 * text yields is decided by NumberUtil.toInt.
	 */
	public int getRemainNum() {
		return NumberUtil.toInt(remainNum);
	}

	public void setRemainNum(String remainNum) {
		this.remainNum = remainNum;
	}

	public String getIsRecive() {
		return isRecive;
	}

	public void setIsRecive(String isRecive) {
		this.isRecive = isRecive;
	}

	/**
	 * Converted the same way as remainNum, so a stored "500" is read as 500.
	 */
	public int getExchangePointNum() {
		return NumberUtil.toInt(exchangePointNum);
	}

	public void setExchangePointNum(String exchangePointNum) {
		this.exchangePointNum = exchangePointNum;
	}

	public int getAvailablePoint() {
		return NumberUtil.toInt(availablePoint);
	}

	public void setAvailablePoint(String availablePoint) {
		this.availablePoint = availablePoint;
	}

	/**
	 * Returns the exchange method as an int parsed from the stored string; the method keeps the
	 * field's spelling, so a rename has to cover both the field and its accessors.
	 */
	public int getExchageMethod() {
		return NumberUtil.toInt(exchageMethod);
	}

	public void setExchageMethod(String exchageMethod) {
		this.exchageMethod = exchageMethod;
	}

	public String getExpressTips() {
		return expressTips;
	}

	public void setExpressTips(String expressTips) {
		this.expressTips = expressTips;
	}

	public List<ProSkuPropsBean> getSkuProps() {
		return skuProps;
	}

	public void setSkuProps(List<ProSkuPropsBean> skuProps) {
		this.skuProps = skuProps;
	}

	public List<ProPpathIdMapBean> getPpathIdMap() {
		return ppathIdMap;
	}

	public void setPpathIdMap(List<ProPpathIdMapBean> ppathIdMap) {
		this.ppathIdMap = ppathIdMap;
	}

	public List<ProSkuItemInfoBean> getItemInfoList() {
		return itemInfoList;
	}

	public void setItemInfoList(List<ProSkuItemInfoBean> itemInfoList) {
		this.itemInfoList = itemInfoList;
	}


	public String getCouponApplyRange() {
        return couponApplyRange;
    }

    public void setCouponApplyRange(String couponApplyRange) {
        this.couponApplyRange = couponApplyRange;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getIsCanUsePromotion() {
        return isCanUsePromotion;
    }

    public void setIsCanUsePromotion(String isCanUsePromotion) {
        this.isCanUsePromotion = isCanUsePromotion;
    }

    public String getCouponLimitTips() {
        return couponLimitTips;
    }

    public void setCouponLimitTips(String couponLimitTips) {
        this.couponLimitTips = couponLimitTips;
    }

    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    public List<ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public List<ApplicableItem> getApplicableItemList() {
        return applicableItemList;
    }

    public void setApplicableItemList(List<ApplicableItem> applicableItemList) {
        this.applicableItemList = applicableItemList;
    }

    public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	/**
	 * Like the other count getters, it converts on read and returns an int, while setTotalNum
	 * takes a String.
	 */
	public int getTotalNum() {
		return NumberUtil.toInt(totalNum);
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public int getTotalStoreNum() {
		return NumberUtil.toInt(totalStoreNum);
	}
	public void setTotalStoreNum(String totalStoreNum) {
		this.totalStoreNum = totalStoreNum;
	}
	/**
	 * The matching setter is further down, after the couponMemo accessors. It takes a String while
	 * this getter returns the parsed int.
	 */
	public int getUseCouponTerminal() {
		return NumberUtil.toInt(useCouponTerminal);
	}

	public String getCouponMemo() {
		return couponMemo;
	}

	public void setCouponMemo(String couponMemo) {
		this.couponMemo = couponMemo;
	}

	public void setUseCouponTerminal(String useCouponTerminal) {
		this.useCouponTerminal = useCouponTerminal;
	}
	public String getUseCouponTerminalTips() {
		return useCouponTerminalTips;
	}
	public void setUseCouponTerminalTips(String useCouponTerminalTips) {
		this.useCouponTerminalTips = useCouponTerminalTips;
	}
	public String getLocalItemId() {
		return localItemId;
	}
	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}
	public String getCouponValue() {
		return couponValue;
	}
	public void setCouponValue(String couponValue) {
		this.couponValue = couponValue;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getStoreLimitTips() {
		return storeLimitTips;
	}
	public void setStoreLimitTips(String storeLimitTips) {
		this.storeLimitTips = storeLimitTips;
	}
	public String getUseRangeTips() {
		return useRangeTips;
	}
	public void setUseRangeTips(String useRangeTips) {
		this.useRangeTips = useRangeTips;
	}
	/**
	 * Parsed to int on read; toString still prints the raw couponType string, so the two can
	 * differ when the stored text is not a plain integer.
	 */
	public int getCouponType() {
		return NumberUtil.toInt(couponType);
	}
	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCouponFrom() {
		return couponFrom;
	}
	public void setCouponFrom(String couponFrom) {
		this.couponFrom = couponFrom;
	}
	/**
	 * Returns the stored array itself, not a copy, so writing into the returned array changes this
	 * bean's store list.
	 */
	public StoreBean[] getStoreList() {
		return storeList;
	}
	public void setStoreList(StoreBean[] storeList) {
		this.storeList = storeList;
	}
	public String getApplicableCategory() {
		return applicableCategory;
	}
	public void setApplicableCategory(String applicableCategory) {
		this.applicableCategory = applicableCategory;
	}
	public String getShareAddValue() {
		return shareAddValue;
	}
	public void setShareAddValue(String shareAddValue) {
		this.shareAddValue = shareAddValue;
	}
	public String getTotalIncrementCoupon() {
		return totalIncrementCoupon;
	}
	public void setTotalIncrementCoupon(String totalIncrementCoupon) {
		this.totalIncrementCoupon = totalIncrementCoupon;
	}
	public String getAlreadyIncrementCoupon() {
		return alreadyIncrementCoupon;
	}
	public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
		this.alreadyIncrementCoupon = alreadyIncrementCoupon;
	}
	public int getTotalIncrementValue() {
		return (int) NumberUtil.toDouble(totalIncrementValue);
	}

	public void setTotalIncrementValue(String totalIncrementValue) {
		this.totalIncrementValue = totalIncrementValue;
	}
	public String getBackPic() {
		return backPic;
	}
	public void setBackPic(String backPic) {
		this.backPic = backPic;
	}

	public String getIsApplicableItem() {
		return isApplicableItem;
	}

	public void setIsApplicableItem(String isApplicableItem) {
		this.isApplicableItem = isApplicableItem;
	}

	@Override
	public String toString() {
		// Uses raw string values, not the parsed ints. It leaves out the SKU lists, the exchange
		// and point fields, the time fields, the messages and couponRemark. The two inner lists
		// are printed through their elements' own toString.
		return "CouponDetailBean{" +
				"couponValue='" + couponValue + '\'' +
				", couponId='" + couponId + '\'' +
				", recordId='" + recordId + '\'' +
				", couponCode='" + couponCode + '\'' +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", storeLimitTips='" + storeLimitTips + '\'' +
				", useRangeTips='" + useRangeTips + '\'' +
				", couponType='" + couponType + '\'' +
				", title='" + title + '\'' +
				", couponFrom='" + couponFrom + '\'' +
				", storeList=" + Arrays.toString(storeList) +
				", applicableCategory='" + applicableCategory + '\'' +
				", shareAddValue='" + shareAddValue + '\'' +
				", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
				", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
				", totalIncrementValue='" + totalIncrementValue + '\'' +
				", backPic='" + backPic + '\'' +
				", useCouponTerminal='" + useCouponTerminal + '\'' +
				", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
				", totalStoreNum='" + totalStoreNum + '\'' +
				", totalNum='" + totalNum + '\'' +
				", subTitle='" + subTitle + '\'' +
				", couponMemo='" + couponMemo + '\'' +
				", isApplicableItem='" + isApplicableItem + '\'' +
				", localItemId='" + localItemId + '\'' +
				", isCanUseDeposit='" + isCanUseDeposit + '\'' +
				", canUseDepositTips='" + canUseDepositTips + '\'' +
				", applicableCategoryList=" + applicableCategoryList +
				", applicableItemList=" + applicableItemList +
				", couponName='" + couponName + '\'' +
				", isCanUsePromotion='" + isCanUsePromotion + '\'' +
				", couponLimitTips='" + couponLimitTips + '\'' +
				", couponApplyRange='" + couponApplyRange + '\'' +
				'}';
	}

	/**
     * 优惠券适用品类
     */
    public class ApplicableCategory implements Serializable{
        /**
         * ApplicableCategory is a non-static inner class. Each instance keeps a hidden reference
         * to its enclosing CouponDetailBean, so creating one needs an outer instance, and Java
         * serialization of it also writes that outer bean.
         */
        private String firstLevelId;//一级品类id
        private String secondLevelId;//二级品类id
        private String secondLevelName;//二级品类名称
		/**
		 * Added beside the three original ids but not printed by toString below.
		 */
		private String thirdCategoryId;//三级品类id

		public String getThirdCategoryId() {
			return thirdCategoryId;
		}

		public void setThirdCategoryId(String thirdCategoryId) {
			this.thirdCategoryId = thirdCategoryId;
		}

		public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

		@Override
		public String toString() {
			// Prints the first- and second-level ids and the second-level name only;
			// thirdCategoryId is not shown.
			return "ApplicableCategory{" +
					"firstLevelId='" + firstLevelId + '\'' +
					", secondLevelId='" + secondLevelId + '\'' +
					", secondLevelName='" + secondLevelName + '\'' +
					'}';
		}
	}
    /**
     * 优惠券适用商品
     */
    public class ApplicableItem implements Serializable{
        /**
         * ApplicableItem is also a non-static inner class, so the same rule holds: each instance
         * is tied to an enclosing CouponDetailBean and serializes it along with itself.
         */
        private String localItemId;//商品编码
        private String title;//商品名称
        public  String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

		@Override
		public String toString() {
			// Null fields print as the text null inside the quotes, because string concatenation
			// turns a null reference into "null".
			return "ApplicableItem{" +
					"localItemId='" + localItemId + '\'' +
					", title='" + title + '\'' +
					'}';
		}
	}
}
