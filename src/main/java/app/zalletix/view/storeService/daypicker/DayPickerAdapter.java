/*
 * Turns a flat, date-ordered list of bookable days into one RecyclerView row per month, each row a
 * title above a SingleMonthView grid. setData groups consecutive days into months and monthDays,
 * two parallel lists that share one index per month. Binding sets the title and hands that month's
 * days and the shared callback to the grid. findDatePosition maps a date back to a month row and a
 * day index. That index matches the grid's own cell index, so a caller can reach the row and call
 * selectItem on its view.
 */
package app.zalletix.view.storeService.daypicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.storeService.ReservationDateListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookable days grouped by month: one row per month, its title and its day grid.
 */
public class DayPickerAdapter extends RecyclerView.Adapter<DayPickerAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Month keys, each the first seven characters of a date ("yyyy-MM"); kept parallel to
     * monthDays.
     */
    private final List<String> months = new ArrayList<>();
    private final List<List<ReservationDateListBean.ReservationDateBean>> monthDays = new ArrayList<>();
    /**
     * Handed to every month grid at bind time. It may be null, which the grid checks before
     * calling.
     */
    private IDayPickCallBack clickCallBack;

    public DayPickerAdapter(Context context) {
        this.mContext = context;
    }

    public void setClickCallBack(IDayPickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * @param data days as "yyyy-MM-dd", in date order
     */
    public void setData(ArrayList<ReservationDateListBean.ReservationDateBean> data) {
        months.clear();
        monthDays.clear();
        if (data != null) {
            for (ReservationDateListBean.ReservationDateBean day : data) {
                // A date shorter than seven characters is used whole as its own month key.
                String month = day.getDate().length() >= 7 ? day.getDate().substring(0, 7) : day.getDate();
                // Only the last month is compared, so grouping holds only for date-ordered input;
                // a month seen again after another has started gets a new row.
                if (months.isEmpty() || !months.get(months.size() - 1).equals(month)) {
                    months.add(month);
                    monthDays.add(new ArrayList<ReservationDateListBean.ReservationDateBean>());
                }
                monthDays.get(monthDays.size() - 1).add(day);
            }
        }
        // A null list leaves the adapter empty after the clear.
        notifyDataSetChanged();
    }

    public void clear() {
        months.clear();
        monthDays.clear();
        notifyDataSetChanged();
    }

    /**
     * [0] the month row, [1] the day's index in that month; {-1, -1} when the date is not listed.
     */
    public int[] findDatePosition(String date) {
        for (int m = 0; m < monthDays.size(); m++) {
            List<ReservationDateListBean.ReservationDateBean> days = monthDays.get(m);
            for (int d = 0; d < days.size(); d++) {
                // Dates are matched by exact string, and the first match wins.
                if (days.get(d).getDate().equals(date)) {
                    return new int[]{m, d};
                }
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(mContext);
        // 12 dp converted to pixels. At density 2 this is 24 px on three sides and 12 px below the
        // title.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding / 2);
        item.addView(title);
        SingleMonthView monthView = new SingleMonthView(mContext);
        item.addView(monthView);
        return new ViewHolder(item, title, monthView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String month = months.get(position);
        // For a "yyyy-MM" key, the month number is parsed to drop a leading zero, so a key ending
        // in "-03" reads as the year, 年, 3, 月.
        holder.titleTv.setText(month.length() >= 7 ? month.substring(0, 4) + "年" + Integer.parseInt(month.substring(5, 7)) + "月" : month);
        // Set on every bind because holders are reused across months.
        holder.singleMonthView.setCallBack(clickCallBack);
        holder.singleMonthView.setDays(monthDays.get(position));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTv;
        public final SingleMonthView singleMonthView;

        ViewHolder(LinearLayout itemView, TextView titleTv, SingleMonthView singleMonthView) {
            super(itemView);
            this.titleTv = titleTv;
            this.singleMonthView = singleMonthView;
        }
    }

    /**
     * Told the day chosen, as "yyyy-MM-dd".
     */
    public interface IDayPickCallBack {
        void onClick(String date);
    }
}
