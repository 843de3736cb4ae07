// Stand-in for NetEase Yidun QuickLogin (com.netease.nis.quicklogin.utils.IConstants): the
// carriers one-key login knows.
package com.netease.nis.quicklogin.utils;

public interface IConstants {

    enum OperatorType {
        /** China Mobile */
        TYPE_CM,
        /** China Unicom */
        TYPE_CU,
        /** China Telecom */
        TYPE_CT,
        TYPE_UNKNOWN
    }
}
