/*
 * Static helpers for Android runtime permissions, which apply from API level 23. Below that level
 * every permission counts as granted, request calls do nothing, and getDeniedPermissions reports
 * none.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionUtils {

    /**
     * 发起授权请求
     *
     * @param activity    activity
     * @param permissions 权限列表
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below 23 nothing is requested, so no permission result callback follows.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 权限是否获得
     *
     * @param context    context
     * @param permission 权限
     * @return true 已获得权限
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context.checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获得未授权的权限列表
     *
     * @param context     context
     * @param permissions 权限列表
     * @return 未授权的权限列表
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Returns null, never an empty array, when nothing is denied or the API is below 23, so
        // callers must check for null. For example, {CAMERA, RECORD_AUDIO} with only CAMERA
        // granted returns {RECORD_AUDIO}.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> ps = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    ps.add(permission);
                }
            }
            if (ps.size() > 0) {
                String[] array = new String[ps.size()];
                return ps.toArray(array);
            }
        }
        return null;
    }
}
