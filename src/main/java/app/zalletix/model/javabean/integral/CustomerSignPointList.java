package app.zalletix.model.javabean.integral;

/**
 * 签到信息：连续签到天数、当前积分、今天签到所得积分和是否开启签到提醒
 */
public class CustomerSignPointList {
    private int continuousSignDays;
    private int pointNum;
    private int todaySignPoint;
    private int isPushTips;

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
}
