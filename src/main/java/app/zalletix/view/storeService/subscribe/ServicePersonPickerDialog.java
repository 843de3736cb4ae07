/*
 * A bottom dialog, two thirds of the screen tall, for choosing up to a given number of service
 * people. show takes the list, the caller's map of chosen person numbers and the limit. Tapping a
 * row toggles that person's number in the map, and the adapter reads the map when drawing
 * checkmarks. The map is stored by reference and changed in place, so the caller's own map holds
 * the result. The close and confirm buttons share one listener set through setCloseListener.
 */
package app.zalletix.view.storeService.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import android.support.v7.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.List;

/**
 * 服务人员选择
 */

public class ServicePersonPickerDialog extends Dialog {
    private ImageView close_iv;
    private TextView confirm_tv;
    private RecyclerView personRv;

    private ServicePersonAdapter mPersonAdapter;
    private Context mContext;
    private int mNum;

    public ServicePersonPickerDialog(Context context) {
        // init runs only from this constructor and after mContext is set, since it inflates and
        // sizes the dialog with mContext.
        this(context, android.R.style.Theme_Dialog);
        mContext = context;
        init();
    }

    public ServicePersonPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServicePersonPickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_service_person_picker, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.getScreenHeight(mContext) * 2 / 3;

        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Touching outside and pressing back are both disabled, so the dialog closes only through
        // the listener given to setCloseListener or a direct dismiss call.
        setCancelable(false);

        close_iv = (ImageView) view.findViewById(R.id.close_iv);
        confirm_tv = (TextView) view.findViewById(R.id.confirm_tv);
        personRv = (RecyclerView) view.findViewById(R.id.person_rv);
        personRv.setHasFixedSize(true);
        personRv.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        personRv.addItemDecoration(dividerItemDecoration);
        mPersonAdapter = new ServicePersonAdapter(R.layout.item_service_person_picker);
        personRv.setAdapter(mPersonAdapter);
        mPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPersonAdapter.itemClick(position);
            }
        });
    }


    /**
     * The map must be non-null, since both drawing and itemClick read it. mNum and the map are set
     * before setNewData so the rows are drawn with them.
     */
    public void show(List<ServicePersonLisBean.ServicePersonBean> list, ArrayMap<String, String> checkMap, int num) {
        if (null != mPersonAdapter) {
            mNum = num;
            mPersonAdapter.setChecked(checkMap);
            mPersonAdapter.setNewData(list);
        }
        this.show();
    }

    /**
     * One listener serves both buttons and replaces any listener already on them; the views exist
     * only after the one-argument constructor has run.
     */
    public void setCloseListener(View.OnClickListener listener) {
        close_iv.setOnClickListener(listener);
        confirm_tv.setOnClickListener(listener);
    }

    private class ServicePersonAdapter extends BaseQuickAdapter<ServicePersonLisBean.ServicePersonBean, BaseViewHolder> {

        /**
         * Uses the person number as both key and value; a person is chosen exactly when their
         * number is a key.
         */
        private ArrayMap<String, String> mCheckedCache;

        public ServicePersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public void setChecked(ArrayMap<String, String> checkedCache) {
            mCheckedCache = checkedCache;
        }

        /**
         * Status 2 only shows a toast; any other status toggles the person. For example, with mNum
         * 2 and A and B chosen, tapping C is refused with a toast, while tapping A removes it and
         * frees a slot.
         */
        public void itemClick(int position) {
            ServicePersonLisBean.ServicePersonBean item = getItem(position);
            if (item.getStatus() == 2) {
                //已约满
                ToastUtils.show(mContext, "该服务人员已约满");
            } else {
                if (mCheckedCache.get(item.getPersonNo()) != null) {
                    mCheckedCache.remove(item.getPersonNo());
                    // Redraws every row, since only checkmark visibility depends on the map.
                    notifyDataSetChanged(); //刷新当前的数据
                } else {
                    // A limit of 0 or less refuses every addition, while removals still work.
                    if (mCheckedCache.size() >= mNum) {
                        //超过max,不添加
                        ToastUtils.show(mContext, "人员已选满，请先取消已选人员");
                    } else {
                        mCheckedCache.put(item.getPersonNo(), item.getPersonNo());
                        notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item) {
            ImageView head_iv = helper.getView(R.id.head_iv);
            ImageLoader.getInstance().displayCircleImage(item.getPicUrl(), R.drawable.img_default_customer, head_iv);

            helper.setText(R.id.name_tv, item.getServicePersonName());
            helper.setText(R.id.remark_tv, item.getRemark());
            // Drawing treats every status other than 1 as full, whereas itemClick refuses only
            // status 2.
            if (item.getStatus() == 1) {
                //开放
                helper.setTextColor(R.id.name_tv, 0xff333333);
                helper.setTextColor(R.id.remark_tv, 0xff999999);
                helper.setVisible(R.id.full_tv, false);
                if (mCheckedCache.get(item.getPersonNo()) != null) {
                    //已经选中该服务人员
                    helper.setVisible(R.id.check_iv, true);
                } else {
                    helper.setVisible(R.id.check_iv, false);
                }
            } else {
                //已约满
                helper.setTextColor(R.id.name_tv, 0xffcbcbcb);
                helper.setTextColor(R.id.remark_tv, 0xffcbcbcb);
                // The checkmark is hidden on full rows even if their number is in the map.
                helper.setVisible(R.id.check_iv, false);
                helper.setVisible(R.id.full_tv, true);
            }
        }
    }
}
