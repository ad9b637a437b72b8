package com.google.gson.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class MyUtils {

    /**
     * The installed version code of packageName as text, "" when it is not installed.
     */
    public static String getAppVersionCode(Context context, String packageName) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
