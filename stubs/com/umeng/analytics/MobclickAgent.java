/*
 * Stand-in for the usage-analytics service: the app reports each screen's resume and pause, and
 * this stand-in sends and stores nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
