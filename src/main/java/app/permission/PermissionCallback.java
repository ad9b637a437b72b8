package app.permission;

/**
 * Supplies the permissions and request code; onAllGranted runs only when none are denied.
 */
public interface PermissionCallback {
    String[] getPermissions();//返回 权限列表
    int getRequestCode();
    void onAllGranted();//已经有权限
}
