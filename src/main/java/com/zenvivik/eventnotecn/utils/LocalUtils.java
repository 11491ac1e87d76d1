/*
 * Reads the locale of the context's current resource configuration and returns its string form,
 * such as "zh_CN" or "en_US".
 */
package com.zenvivik.eventnotecn.utils;

import android.content.Context;
import android.support.annotation.NonNull;

public class LocalUtils {
    /* 获取语言 */
    public static String getLocalLanguage(@NonNull Context context){
        return context.getResources().getConfiguration().locale.toString();
    }
}
