/*
 * Pairs an Activity with a PermissionCallback. requestPermissions asks the system only for
 * permissions not yet granted, under the callback's request code, and calls onAllGranted straight
 * away when none are missing.
 */
package app.permission;

import android.app.Activity;

public class PermissionRequest {
    public PermissionCallback callback;
    public Activity activity;

    public PermissionRequest(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    //检测权限，已经有了就直接调用方法，没有就申请
    public void requestPermissions() {
        String[] permissions = PermissionUtils.getDeniedPermissions(activity, callback.getPermissions());//检测未被授权项
        if (permissions!=null && permissions.length>0){//请求授权，请求结果回到onRequestPermissionsResult 处理授权结果
            PermissionUtils.requestPermissions(activity, permissions, callback.getRequestCode());
        }else {
            callback.onAllGranted();//已经有权限
        }
    }


}
