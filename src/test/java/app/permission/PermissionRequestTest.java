/*
 * Checks that PermissionRequest asks the system only for the permissions that are still denied,
 * and that it calls onAllGranted instead when none are denied. The callback asks for camera and
 * audio with request code 7 and counts its onAllGranted calls in a field.
 */
package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /**
     * Number of onAllGranted calls; JUnit makes a new instance for each test, so it starts at 0.
     */
    int granted;

    PermissionCallback callback = new PermissionCallback() {
        @Override
        public String[] getPermissions() {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        }

        @Override
        public int getRequestCode() {
            return 7;
        }

        @Override
        public void onAllGranted() {
            granted++;
        }
    };

    @Test
    public void requestsOnlyTheDeniedElseCallsOnAllGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Camera is granted and audio denied, so only audio should be requested.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        new PermissionRequest(activity, callback).requestPermissions();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        assertEquals(7, asked.requestCode);
        // A request that goes out must not count as all granted.
        assertEquals(0, granted);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With both permissions granted, getDeniedPermissions returns null rather than an empty
        // array.
        assertNull(PermissionUtils.getDeniedPermissions(activity, callback.getPermissions()));
        new PermissionRequest(activity, callback).requestPermissions();
        // The second request has nothing to ask for, so onAllGranted runs exactly once.
        assertEquals(1, granted);
    }
}
