/*
 * Follows the app's start as a user would see it. The launcher intent for this package must
 * resolve to the alias of LaunchActivity. Starting LaunchActivity must start SettingsActivity and
 * finish itself. The settings screen built from that intent must then show a full list.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher's intent reaches LaunchActivity through its alias, which opens the settings. */
public class LaunchActivityTest extends AppTestBase {

    @Test
    public void launcherOpensSettingsScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // The launcher resolves to the alias, not to LaunchActivity itself, so disabling the alias
        // hides the icon.
        assertEquals(LaunchActivity.class.getName() + "Alias", info.activityInfo.name);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // LaunchActivity finishes at once, so back does not return to an empty screen.
        assertTrue(launch.isFinishing());

        // Builds the settings screen from the very intent LaunchActivity sent.
        Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        idle();
        ListView list = SettingsActivity.mSettingsFragment.getView().findViewById(android.R.id.list);
        // More than 20 rows shows the list was filled from its preferences.
        assertTrue(list.getAdapter().getCount() > 20);
        // A summary on f_trans shows the screen ran its setup and did not only inflate the list.
        assertNotNull(find("f_trans").getSummary());
    }
}
