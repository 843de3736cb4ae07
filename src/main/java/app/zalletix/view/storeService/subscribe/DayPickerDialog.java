/*
 * A bottom-anchored dialog, three quarters of the screen tall, that lists reservation dates in a
 * RecyclerView through DayPickerAdapter. setData installs the date list and a callback; clicking a
 * date dismisses the dialog and then passes the date to that callback. selectItem moves the
 * highlight from the previously selected date to a new one by finding its month row and its cell
 * within that month. Only the one-argument constructor builds the layout; the other two leave it
 * unbuilt.
 */
package app.zalletix.view.storeService.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.view.storeService.daypicker.DayPickerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.screen.ScreenUtils;

import java.util.ArrayList;

/**
 *
 * 天数选择dialog
 */
public class DayPickerDialog extends Dialog {
    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.calendar_rv)
    RecyclerView calendarRv;
    private Context mContext;
    private View view;
    private DayPickerAdapter mAdapter;
    private DayPickerAdapter.IDayPickCallBack mCallBack;

    public DayPickerDialog(Context context) {
        // mContext is set only after the chained constructor returns, so init must run here; it
        // needs mContext for the screen height and the adapter.
        this(context, android.R.style.Theme_Dialog);
        mContext = context;
        init();
    }

    public DayPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DayPickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_day_picker, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a 1920 px tall screen gives a 1440 px dialog; integer division drops any
        // remainder.
        lp.height = ScreenUtils.getScreenHeight(mContext) * 3 / 4;

        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);

        // Binding runs after setContentView, against the inflated view, so close_iv and
        // calendar_rv resolve to its children.
        ButterKnife.bind(this, view);
        calendarRv.setLayoutManager(new LinearLayoutManager(mContext));
        calendarRv.setHasFixedSize(true);
        mAdapter = new DayPickerAdapter(mContext);
        calendarRv.setAdapter(mAdapter);
    }

    public void clear() {
        mAdapter.clear();
    }

    public void setData(ArrayList<ReservationDateListBean.ReservationDateBean> list, DayPickerAdapter.IDayPickCallBack callBack) {
        this.mCallBack = callBack;
        // The adapter gets a wrapper that reads mCallBack at click time, so calling setData again
        // replaces the callback that receives the date.
        mAdapter.setClickCallBack(new DayPickerAdapter.IDayPickCallBack() {
            @Override
            public void onClick(String date) {
                dismiss();
                if (null != mCallBack) {
                    mCallBack.onClick(date);
                }
            }
        });
        mAdapter.setData(list);
    }

    /**
     * Holds the month row's layout position and the date's index within that month for the date
     * last passed to selectItem; null until the first call.
     */
    private int[] oldDatePosition;
    public void selectItem(String date){
        if (null != mAdapter){
            // The old highlight is cleared only when its row is laid out, because
            // findViewHolderForLayoutPosition returns null for rows that are not.
            if (null != oldDatePosition){
                DayPickerAdapter.ViewHolder viewHolder= (DayPickerAdapter.ViewHolder) calendarRv.findViewHolderForLayoutPosition(oldDatePosition[0]);
                if (null != viewHolder){
                    viewHolder.singleMonthView.selectItem(oldDatePosition[1],false);
                }
            }
            // The position is remembered even when the new row is not laid out. For example, {2,
            // 15} selects item 15 in the month view of row 2 if that row is on screen.
            oldDatePosition = mAdapter.findDatePosition(date);
            DayPickerAdapter.ViewHolder viewHolder= (DayPickerAdapter.ViewHolder) calendarRv.findViewHolderForLayoutPosition(oldDatePosition[0]);
            if (null != viewHolder){
                viewHolder.singleMonthView.selectItem(oldDatePosition[1],true);
            }
        }
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        this.dismiss();
    }
}
