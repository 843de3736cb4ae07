package com.sylarix.androidframe.common.text;

import java.util.regex.Pattern;

/**
 * Phone number checks: mainland mobile numbers and numbers entered after a foreign area code.
 */
public class PhoneValidator {

    /** 11 digits: 1, then 3 to 9, then 9 digits. */
    private static final Pattern MAINLAND_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** National part of a foreign number (the area code is chosen apart): 5 to 15 digits. */
    private static final Pattern INTERNATIONAL_MOBILE = Pattern.compile("^\\d{5,15}$");

    public static boolean isMobile(String phone) {
        return phone != null && MAINLAND_MOBILE.matcher(phone).matches();
    }

    public static boolean isInternationalMobile(String phone) {
        return phone != null && INTERNATIONAL_MOBILE.matcher(phone).matches();
    }
}
