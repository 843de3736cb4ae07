/*
 * The outer class has no members of its own; it only namespaces the nested per-day record, which
 * holds a date string and an int status.
 */
package app.zalletix.model.javabean.storeService;

/**
 * 服务可预约的日期
 */
public class ReservationDateListBean {

    /**
     * 一天：日期 yyyy-MM-dd，status 为 1 时可预约
     */
    public static class ReservationDateBean {

        private String date;
        private int status;

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }
    }
}
