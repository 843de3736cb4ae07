/*
 * Read-only sign-in data; counts and points are ints and the dates are text.
 */
package app.zalletix.model.javabean.integral;

import java.util.List;

/**
 * 签到信息：连续签到天数、当前积分、今天签到所得积分、是否开启签到提醒和本月签到日期
 */
public class CustomerSignPointList {
    private int continuousSignDays;
    private int pointNum;
    private int todaySignPoint;
    private int isPushTips;
    /**
     * Dates stay as strings; match them as text or parse them before comparing with a calendar.
     */
    private List<String> signDateList;

    public int getContinuousSignDays() {
        return continuousSignDays;
    }

    public int getPointNum() {
        return pointNum;
    }

    public int getTodaySignPoint() {
        return todaySignPoint;
    }

    public int getIsPushTips() {
        return isPushTips;
    }

    public List<String> getSignDateList() {
        return signDateList;
    }
}
