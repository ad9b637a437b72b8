/*
 * Drives the settings screen through clicks on its list rows and checks the effect of each. The
 * effects checked are stored settings, toasts, started intents, fragment changes, the launcher
 * component's state and the shell-based log capture. Each test starts from the fresh state
 * prepared by AppTestBase.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static translation.stub.TranslationServers.translation;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.EditTextPreference;
import android.preference.SwitchPreference;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;

import app.text.LogcatManager;

import com.lorvovio.publiclib.utils.SettingsHelper;
import com.lorvovio.translate.aidl.TranslateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The settings list's entries, clicked as a user would. */
public class SettingsActivityTest extends AppTestBase {

    /**
     * The five switches whose state is stored through SettingsHelper, in the order the switch test
     * leaves them.
     */
    static final String[] SWITCHES = {"open", "open_other", "open_qq", "open_qq_trans_frist", "open_qq_log"};

    /**
     * Fails with a ClassCastException if the row for key is not a SwitchPreference.
     */
    static boolean checked(String key) {
        return ((SwitchPreference) find(key)).isChecked();
    }

    @Test
    public void switchesShowAndStoreTheirState() {
        // A value stored before the screen opens must appear as the switch's state.
        SettingsHelper.getSingleton(RuntimeEnvironment.getApplication()).setOpenQQLog(true);
        SettingsActivity activity = openSettings();
        assertTrue(checked("open_qq_log"));
        assertFalse(checked("open"));

        // Clicking flips the switch; these two switches also show a hint toast.
        click("open_qq");
        assertEquals("设置中，强行停止微信或QQ后生效。", ShadowToast.getTextOfLatestToast());
        click("open_qq_trans_frist");
        assertEquals("强行停止QQ后生效。", ShadowToast.getTextOfLatestToast());
        click("open");
        click("open_other");
        click("open_qq_log");
        // Every switch except open_qq_log is now on, because that one started on and was flipped
        // off.
        SettingsHelper settings = SettingsHelper.getSingleton(activity);
        assertTrue(settings.getIsOpen() && settings.getIsOpenOther() && settings.getIsOpenQQ()
                && settings.getIsOpenQQFristTrans() && !settings.getIsOpenQQLog());

        // Reopening the screen must show the same states, read back from storage.
        openSettings();
        for (String key : SWITCHES) {
            assertEquals(key, !key.equals("open_qq_log"), checked(key));
        }
    }

    /**
     * The hide_app_icon switch disables or enables the launcher alias, and it shows the
     * component's real state.
     */
    @Test
    public void hideAppIconTogglesTheLauncherAlias() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName alias = new ComponentName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName() + "Alias");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        openSettings();
        assertFalse(checked("hide_app_icon"));

        // Turning the switch on disables the alias, so no launcher activity is found.
        click("hide_app_icon");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias));
        assertTrue(pm.queryIntentActivities(launcher, 0).isEmpty());
        openSettings();
        assertTrue(checked("hide_app_icon"));

        // Turning it off enables the alias again, and exactly one launcher activity resolves.
        click("hide_app_icon");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
        assertEquals(1, pm.queryIntentActivities(launcher, 0).size());

        // The alias is disabled outside the screen; the switch still shows checked, so it follows
        // the component state and not only its own stored value.
        pm.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        openSettings();
        assertTrue(checked("hide_app_icon"));
    }

    /**
     * The target language edited in its dialog is stored, and the next translation through the
     * service uses it.
     */
    @Test
    public void transToIsStoredAndUsedByTheNextTranslation() throws Exception {
        SettingsHelper.getSingleton(RuntimeEnvironment.getApplication()).setTransTo("ja");
        SettingsActivity activity = openSettings();
        EditTextPreference transTo = (EditTextPreference) find("trans_to");
        assertEquals("ja", transTo.getText());

        // The click opens the edit dialog, and the positive button saves the new text.
        click("trans_to");
        transTo.getEditText().setText("fra");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("fra", SettingsHelper.getSingleton(activity).getTransTo());

        // Creating the service registers its binder with the locator, which the author row relies
        // on to translate.
        Robolectric.buildService(TranslateService.class).create();
        click("author");
        // The translation arrives from OkHttp threads, so the looper runs until the expected toast
        // appears; it is the server helper's text for "fr" and "Book".
        await(() -> translation("fr", "Book").equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The hotbug row swaps the main list for a sub-page, and the back key returns to the list,
     * also after the activity is recreated.
     */
    @Test
    public void hotbugListOpensItsPageAndBackReturns() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        idle();
        assertEquals("热门问题", find("hotbug").getTitle().toString());
        click("hotbug");
        SettingsActivity.HotbugFragment hotbug = SettingsActivity.mSettingsFragment.hotbugFragment;
        // Opening the sub-page hides the main fragment rather than removing it.
        assertTrue(SettingsActivity.mSettingsFragment.isHidden());
        assertTrue(hotbug.isVisible());

        // An entry on the sub-page opens a web page through an ACTION_VIEW intent.
        click(hotbug, "xpoesd");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("jingyan.baidu.com", page.getData().getHost());

        // Back is consumed while the sub-page is shown; it removes the sub-page and shows the main
        // list again.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(SettingsActivity.mSettingsFragment.isHidden());
        assertFalse(hotbug.isAdded());

        // After recreation the restored main fragment is fetched from the fragment manager by its
        // container id, and back must work with that instance too.
        activity = controller.recreate().get();
        idle();
        SettingsActivity.MainSettingsFragment restored = (SettingsActivity.MainSettingsFragment)
                activity.getFragmentManager().findFragmentById(R.id.settings_container);
        click(restored, "hotbug");
        assertTrue(restored.isHidden());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(restored.isHidden());
    }

    /**
     * Feedback shows a toast; the first five share clicks only toast, and the sixth adds the log
     * row.
     */
    @Test
    public void feedbackToastsAndSixthShareRevealsLog() {
        openSettings();
        click("fankui");
        assertEquals("请加入QQ群：100000000", ShadowToast.getTextOfLatestToast());
        assertNull(find("log"));
        for (int i = 0; i < 5; i++) {
            click("share");
        }
        assertEquals("暂不支持，请自己想办法^_^", ShadowToast.getTextOfLatestToast());
        // After five clicks the log row is still absent, so the row appears on the sixth click.
        assertNull(find("log"));
        click("share");
        assertNotNull(find("log"));
    }

    /**
     * The support row opens its page, the group title carries a colour span, and the update title
     * includes a number.
     */
    @Test
    public void supportGroupAndUpdateEntries() {
        SettingsActivity activity = openSettings();
        click("alipay");
        assertEquals("http://api.example/support", shadowOf(activity).getNextStartedActivity().getDataString());

        Spanned group = (Spanned) find("wechat_group").getTitle();
        ForegroundColorSpan[] colour = group.getSpans(0, group.length(), ForegroundColorSpan.class);
        // The first span's colour is checked exactly, as a 32-bit ARGB value.
        assertEquals(0xFF66CD00, colour[0].getForegroundColor());

        assertEquals("检测更新(64)", find("gengxin").getTitle().toString());
        // Clicking the update row is only required not to fail.
        click("gengxin");
    }

    /** A stand-in capture: a process named logcat, found through a root ps and killed by logClose. */
    @Test
    public void logEntriesRunThroughTheShell() throws Exception {
        // Runs the log rows against real processes found through the root shell.
        openSettings();
        click("chmodso");
        assertEquals("请重启微信试试。", ShadowToast.getTextOfLatestToast());
        // The chmodso row writes to the "dev" tag, and the second entry records the result of an
        // am force-stop command.
        assertTrue(ShadowLog.getLogsForTag("dev").get(1).msg.startsWith("am force-stop  : result = "));

        // Six share clicks reveal the log rows.
        for (int i = 0; i < 6; i++) {
            click("share");
        }
        click("logOpen");
        // With no logcat process running, logOpen shows its toast for a capture it could not find.
        assertEquals("没有检测到日志收集进程，请多尝试几次！注意需要root。", ShadowToast.getTextOfLatestToast());

        // exec -a names the sleeping process logcat, so ps lists it as one; its parent is this
        // JVM.
        Process capture = new ProcessBuilder("bash", "-c", "exec -a logcat sleep 60").start();
        String pid = String.valueOf(capture.pid());
        String javaPid = String.valueOf(ProcessHandle.current().pid());
        // getLogcatProcesses must report the process with its own pid and with this JVM as its
        // parent.
        assertTrue(LogcatManager.getLogcatProcesses().stream().anyMatch(p -> p.pid.equals(pid) && p.ppid.equals(javaPid)));
        click("logClose");
        assertEquals("已经关闭", ShadowToast.getTextOfLatestToast());
        // logClose must have sent a kill that ends the process within five seconds.
        assertTrue(capture.waitFor(5, TimeUnit.SECONDS));
    }
}
