// Stand-in for the Udesk customer-service core SDK (udesk.core.UdeskConst): the keys the Udesk
// settings are saved under.
package udesk.core;

public class UdeskConst {

    private UdeskConst() {
    }

    public static class SharePreParams {
        public static final String Udesk_Domain = "udesk_domain";
        public static final String Udesk_App_Key = "udesk_app_key";
        public static final String Udesk_App_Id = "udesk_app_id";
    }
}
