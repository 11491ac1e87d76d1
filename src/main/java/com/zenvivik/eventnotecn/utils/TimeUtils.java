/*
 * Formats the current moment as a "yyyy/MM/dd/HH:mm:ss" string, and returns the caller's message
 * if creating the formatter or the date throws.
 */
package com.zenvivik.eventnotecn.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 获取时间
     * @return 当前时间，出错时返回 errorMessage
     */
    public static String getCurrentTime(String errorMessage) {
        SimpleDateFormat formatter;
        Date curDate;
        try {
            // Locale.US keeps the digits and separators the same whatever language the device
            // uses.
            formatter = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss", Locale.US);
            curDate = new Date(System.currentTimeMillis());// 获取当前时间
        }catch (Exception e) {
            return errorMessage;
        }
        // The formatter uses the default time zone of the device.
        return formatter.format(curDate);
    }
}
