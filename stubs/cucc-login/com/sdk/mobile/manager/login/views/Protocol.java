// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.Protocol): the
// settings of the agreement line on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class Protocol {

    private int pageColor;
    private int pageName;
    private int platformY;
    private String LName_prefix;
    private String LName_Operator_name;
    private String LName_Operator_link;
    private String LName_Operator_suffix;
    private String customProtocol1_text;
    private String customProtocol2_text;
    private boolean isCheck;
    private int checkBoxStyle;

    public Protocol(int pageColor, int pageName, int platformY, String LName_prefix, String LName_Operator_name, String LName_Operator_link, String LName_Operator_suffix) {
        this.pageColor = pageColor;
        this.pageName = pageName;
        this.platformY = platformY;
        this.LName_prefix = LName_prefix;
        this.LName_Operator_name = LName_Operator_name;
        this.LName_Operator_link = LName_Operator_link;
        this.LName_Operator_suffix = LName_Operator_suffix;
    }

    public void setCustomProtocol1_text(String customProtocol1_text) {
        this.customProtocol1_text = customProtocol1_text;
    }

    public void setCustomProtocol2_text(String customProtocol2_text) {
        this.customProtocol2_text = customProtocol2_text;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setCheckBoxStyle(int checkBoxStyle) {
        this.checkBoxStyle = checkBoxStyle;
    }
}
