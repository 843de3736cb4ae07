/*
 * Shows one SKU property as a row of checkable values and tracks which value is chosen. setData
 * fills the MultiLineRadioGroup from a ProSkuPropsBean and preselects the item when exactly one is
 * built. Later user checks come through the group's listener, which rebuilds the "id:id" and
 * "name:name" selection strings and notifies ISkuSelectListener. setPageageNum and
 * setOperatottpeType have to be called before setData, because setData reads both. After that,
 * updateGroupItem switches single items between setCbenable and setCbNormal according to stock.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.module.common.LogUtil;

/**
 * Desc:商品详情sku界面
 **/
public class ProSkuItemNewView extends LinearLayout {
    TextView tvSkuCategoryName;
    MultiLineRadioGroup skuRadioGroup;
    private Context context;
    private ISkuSelectListener iSkuSelectListener;
    /**
     * Stays -1 until a user check or the preselection in setData sets it. In setData with
     * operatottpeType 3, it also becomes 1 when the single value is not a group activity.
     */
    private int operationType = -1;//操作类型  0表示选中 1反选
    private ProSkuPropsBean model;
    private String skuCategoryId;//规格类别id
    private String skuCategoryName;//规格类别名称
    /**
     * Holds "propId:valueId", e.g. "12:345". It is an empty string after a deselect and null
     * before any selection.
     */
    private String selectSkuIdGroup;//保存选中的sku id
    private String selectSkuNameGroup;//保存选中的sku名称
    private boolean ignoreStoreCount;//忽略库存检查
    private ProSkuItemInfoBean itemInfoModel;
    /**
     * Passed to the group's addModel and compared with 3 in setData, so it only takes effect if it
     * is set before setData.
     */
    private int operatottpeType;
    /**
     * Only ever set to true, in setData, when operatottpeType is 3 and the single value's
     * isGroupActivity is not "1". Nothing resets it.
     */
    private boolean hasNewSku = false;// 是否区分新老sku
    /**
     * Forwarded to the group in setData and used by updateGroupItem as the lowest acceptable
     * stock.
     */
    private int pageageNum = 0;// 起购数量 default 0


    public ProSkuPropsBean getModel() {
        return model;
    }

    public ProSkuItemNewView(Context context) {
        this(context, null);
    }

    public ProSkuItemNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProSkuItemNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children become children of this LinearLayout.
        // That is why findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.item_sku, this, true);
        tvSkuCategoryName = (TextView) findViewById(R.id.tv_sku_category_name);
        skuRadioGroup = (MultiLineRadioGroup) findViewById(R.id.sku_radio_group);
        initListener();

    }

    private void initListener() {
        skuRadioGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
            @Override
            public void onItemChecked(MultiLineRadioGroup group, int position, boolean checked) {
                LogUtil.d("onItemChecked", "position:" + position + "checked:" + checked);
                // The position indexes model.getValues() directly. The group's item order must
                // therefore match the values array, and setData must have set model before any
                // check arrives.
                ProSkuPropsBean.Value value = model.getValues()[position];
                // A value with no stock is ignored unless ignoreStoreCount is set. In that case
                // the strings and operationType stay unchanged and no listener is called.
                if (value.getStoreCount() > 0 || ignoreStoreCount) {
                    if (checked) {
                        operationType = 0;
                        selectSkuIdGroup = skuCategoryId + ":" + value.getValueId();
                        selectSkuNameGroup = skuCategoryName + ":" + value.getName();
                    } else {
                        selectSkuIdGroup = "";
                        selectSkuNameGroup = "";
                        operationType = 1;
                    }
                    // Both callbacks fire on each accepted check: selectSkuListener first, then
                    // skuSelectListener with the category id and position.
                    if (iSkuSelectListener != null) {
                        iSkuSelectListener.selectSkuListener(operationType);
                        iSkuSelectListener.skuSelectListener(operationType, skuCategoryId, position);

                    }
                }

            }
        });

    }

    public void setIgnoreStoreCount(boolean ignoreStoreCount) {
        this.ignoreStoreCount = ignoreStoreCount;
    }

    public int getPageageNum() {
        return pageageNum;
    }

    public void setPageageNum(int pageageNum) {
        this.pageageNum = pageageNum;
    }

    public void setData(ProSkuPropsBean model) {
        // A null model leaves the previous model, strings and items untouched.
        if(model == null)return;
        this.model = model;
        skuCategoryName = model.getPropName();
        tvSkuCategoryName.setText(skuCategoryName);
        skuCategoryId = String.valueOf(model.getPropId());
        // The minimum quantity is pushed to the group before addModel builds the items.
        skuRadioGroup.setPageageNum(pageageNum);
        skuRadioGroup.addModel(model,operatottpeType);
        skuRadioGroup.setChoiceMode(true);
        // Preselection happens only when exactly one item view exists. With zero or several items
        // nothing is checked and the user must pick, and values[0] is assumed to be that single
        // item.
        if (skuRadioGroup.getChildCount()==1){
            ProSkuPropsBean.Value value = this.model.getValues()[0];
            // With operatottpeType 3, the single value is checked only when isGroupActivity equals
            // "1". Otherwise it stays unchecked, operationType becomes 1 and hasNewSku is set.
            if (operatottpeType==3){
                if (TextUtils.equals("1",value.getIsGroupActivity())){
                    operationType = 0;
                    skuRadioGroup.setItemChecked(0);
                    selectSkuNameGroup = skuCategoryName + ":" + value.getName();
                    selectSkuIdGroup = skuCategoryId + ":" + value.getValueId();
                }else {
                    operationType = 1;
                    hasNewSku = true;
                }
            }else {
                //默认选中
                operationType = 0;
                skuRadioGroup.setItemChecked(0);
                selectSkuNameGroup = skuCategoryName + ":" + value.getName();
                selectSkuIdGroup = skuCategoryId + ":" + value.getValueId();
            }
            // Only skuSelectListener is called here, with position 0; selectSkuListener is not
            // called for a preselection.
            if (iSkuSelectListener!=null)
            iSkuSelectListener.skuSelectListener(operationType,skuCategoryId,0);
        }
    }


    public void updateGroupItem(int position, int storeCount) {
        // Example: with pageageNum 5, a storeCount of 3 gives setCbenable and a storeCount of 5
        // gives setCbNormal. The position indexes getViewList(), so it must be within the built
        // items.
        if (storeCount == 0 || storeCount < pageageNum) {
            skuRadioGroup.setCbenable((CheckBox) skuRadioGroup.getViewList().get(position));
        } else {
            skuRadioGroup.setCbNormal((CheckBox) skuRadioGroup.getViewList().get(position));
        }
    }


    public int getOperatottpeType() {
        return operatottpeType;
    }

    public void setOperatottpeType(int operatottpeType) {
        this.operatottpeType = operatottpeType;
    }


    /**
     * Rebuilds both selection strings for the given value. It does not check the item in the
     * group, change operationType or notify the listener.
     */
    public void setSelectSkuIdGroup(int position) {
        ProSkuPropsBean.Value value = model.getValues()[position];
        selectSkuNameGroup = skuCategoryName + ":" + value.getName();
        selectSkuIdGroup = skuCategoryId + ":" + value.getValueId();
    }

    public void setSkuSelectListener(ISkuSelectListener listener) {
        this.iSkuSelectListener = listener;
    }


    public interface ISkuSelectListener {
        void skuSelectListener(int operationType, String skuCateGoryId, int position);

        void selectSkuListener(int operationType);
    }

    public String getSkuCategoryId() {
        return skuCategoryId;
    }

    public String getSkuCategoryName() {
        return skuCategoryName;
    }

    public String getSelectSkuIdGroup() {
        return selectSkuIdGroup;
    }

    public String getSelectSkuNameGroup() {
        return selectSkuNameGroup;
    }

    public MultiLineRadioGroup getSkuRadioGroup() {
        return skuRadioGroup;
    }

    /**
     * Returns 0 before setData or when the values array is null.
     */
    public int getValueSize() {
        int valueSize = 0;
        if (model != null && model.getValues() != null)
            valueSize = model.getValues().length;
        return valueSize;
    }

    /**
     * Removes only the item views. The model, the selection strings and operationType keep their
     * values.
     */
    public void cleanView() {
        skuRadioGroup.removeAllViews();

    }

    public boolean isHasNewSku() {
        return hasNewSku;
    }
}
