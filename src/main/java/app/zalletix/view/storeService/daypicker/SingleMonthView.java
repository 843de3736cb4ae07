/*
 * Lays out one month of days as rows of seven equal-width cells, each row starting on Sunday.
 * setDays rebuilds the grid from scratch. It pads the first row with blank cells up to the first
 * day's weekday, adds one cell per day, starts a new row after every seven cells and pads the last
 * row to seven. dayViews holds only the day cells, in list order, so selectItem's index is the
 * day's index in the list given to setDays, not its cell position.
 */
package app.zalletix.view.storeService.daypicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.storeService.ReservationDateListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One month of bookable days as a week grid (Sunday first). Days that can be booked are
 * clickable; the chosen one is highlighted.
 */
public class SingleMonthView extends LinearLayout {

    private static final int DAYS_A_WEEK = 7;

    /**
     * Holds day cells only, never padding cells; cleared along with the views on each setDays.
     */
    private final List<TextView> dayViews = new ArrayList<>();
    private DayPickerAdapter.IDayPickCallBack callBack;

    public SingleMonthView(Context context) {
        this(context, null);
    }

    public SingleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCallBack(DayPickerAdapter.IDayPickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * @param days the month's days, in date order
     */
    public void setDays(List<ReservationDateListBean.ReservationDateBean> days) {
        removeAllViews();
        dayViews.clear();
        // An empty month leaves no rows and no cells, so selectItem then ignores every index.
        if (days.isEmpty()) {
            return;
        }
        LinearLayout week = newWeek();
        // Example: if the first listed day is a Wednesday, dayOfWeek gives 3, so three blank cells
        // come first and that day fills the fourth column.
        int column = dayOfWeek(days.get(0).getDate());
        for (int i = 0; i < column; i++) {
            week.addView(newCell());
        }
        for (final ReservationDateListBean.ReservationDateBean day : days) {
            // Checked before adding, so a new row is created only when a day still needs one, and
            // there is never a trailing empty row.
            if (column == DAYS_A_WEEK) {
                week = newWeek();
                column = 0;
            }
            TextView cell = newCell();
            String date = day.getDate();
            // The label is the day of month without a leading zero, taken from characters 8 to 10
            // of "yyyy-MM-dd".
            cell.setText(date.length() >= 10 ? String.valueOf(Integer.parseInt(date.substring(8, 10))) : date);
            // Only status 1 is bookable. Other statuses are shown greyed and get no click
            // listener.
            boolean bookable = day.getStatus() == 1;
            cell.setEnabled(bookable);
            cell.setTextColor(bookable ? Color.parseColor("#333333") : Color.parseColor("#cccccc"));
            if (bookable) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onClick(day.getDate());
                        }
                    }
                });
            }
            week.addView(cell);
            dayViews.add(cell);
            column++;
        }
        // Pads the last row so its cells keep the same width as those in full rows.
        while (column < DAYS_A_WEEK) {
            week.addView(newCell());
            column++;
        }
    }

    /**
     * @param index the day's index in the month's list
     */
    public void selectItem(int index, boolean selected) {
        // Out-of-range indexes are ignored, including the -1 that findDatePosition returns for an
        // unlisted date.
        if (index < 0 || index >= dayViews.size()) {
            return;
        }
        // Only this cell changes; clearing a previously chosen day is left to the caller.
        dayViews.get(index).setBackgroundColor(selected ? Color.parseColor("#ff5d5b") : Color.TRANSPARENT);
    }

    private LinearLayout newWeek() {
        LinearLayout week = new LinearLayout(getContext());
        week.setOrientation(HORIZONTAL);
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return week;
    }

    private TextView newCell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        // Width 0 with weight 1 splits each row equally among its seven cells.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    /**
     * 0 for Sunday ... 6 for Saturday.
     */
    private static int dayOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // An unparseable date puts the first day in the Sunday column.
            return 0;
        }
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting SUNDAY gives 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }
}
