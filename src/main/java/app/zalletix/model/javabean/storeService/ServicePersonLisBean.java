/*
 * The outer class has no members of its own and only namespaces the per-person record: number,
 * name, picture, remark and an int status.
 */
package app.zalletix.model.javabean.storeService;

/**
 * 可预约的服务人员
 */
public class ServicePersonLisBean {

    /**
     * 一位服务人员；status 1 可约，2 已约满
     */
    public static class ServicePersonBean {

        private String personNo;
        private String servicePersonName;
        private String picUrl;
        private String remark;
        /**
         * Primitive int, so a missing value reads as 0, which matches neither code in the class
         * comment.
         */
        private int status;

        public String getPersonNo() {
            return personNo;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }
    }
}
