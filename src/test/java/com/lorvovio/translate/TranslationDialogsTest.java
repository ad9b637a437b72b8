/*
 * Tests the settings dialogs. The three key dialogs share keyDialog and differ only in the
 * preference key, the getter for the stored id and the toast a wrong key gives. Each test first
 * registers the pair "2019"/"secret" with the matching stub server, so that pair passes and
 * "wrong" fails its signature. The source dialog test covers the radio list, two refused choices,
 * a saved choice with its summary, and the empty option of the second list.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static translation.stub.TranslationServers.translation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvovio.publiclib.TranslatorConfig;
import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.utils.SettingsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** The key dialogs and the source dialog, opened from the settings list. */
public class TranslationDialogsTest extends AppTestBase {

    /**
     * The text the key dialogs translate after a save; the success toast is "翻译正常：" plus its
     * English translation.
     */
    static final String SAMPLE = "请支持开发者，使软件做的更好。";

    /**
     * Returns the newest dialog Robolectric has seen, which is taken to be the one this click
     * opened.
     */
    AlertDialog open(String key) {
        click(key);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void save(AlertDialog dialog, String id, String key) {
        ((EditText) dialog.findViewById(R.id.app_id)).setText(id);
        ((EditText) dialog.findViewById(R.id.key)).setText(key);
        // idle() runs the queued main-thread work, so the toast and the stored values exist before
        // the caller checks them.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Waits for a latest toast that starts with the prefix and returns it whole, so one wait fits
     * both success and failure: "翻译" matches both "翻译正常" and "翻译失败".
     */
    static String awaitToast(String prefix) throws InterruptedException {
        await(() -> ShadowToast.getTextOfLatestToast().startsWith(prefix));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Refuses an empty field, stores the trimmed pair and translates the sample, shows the stored
     * pair on reopening, reports a wrong key, and opens the help page.
     */
    void keyDialog(String pref, Supplier<String> storedId, String wrongKeyToast) throws Exception {
        SettingsActivity activity = openSettings();
        // An empty app id is refused and nothing is stored, so the stored id stays empty.
        save(open(pref), "", "key");
        assertEquals("app id或者密钥为空！！", ShadowToast.getTextOfLatestToast());
        assertEquals("", storedId.get());

        // Both fields are trimmed: " 2019 " is stored as "2019", and " secret " comes back as
        // "secret" on reopening.
        save(open(pref), " 2019 ", " secret ");
        assertEquals("2019", storedId.get());
        assertEquals("翻译正常：" + translation("en", SAMPLE), awaitToast("翻译"));

        AlertDialog dialog = open(pref);
        assertEquals("2019", ((EditText) dialog.findViewById(R.id.app_id)).getText().toString());
        assertEquals("secret", ((EditText) dialog.findViewById(R.id.key)).getText().toString());
        save(dialog, "2019", "wrong");
        // substring(0, 5) of every wrong-key toast is "翻译失败:". The earlier success toast does not
        // match it, so the wait lasts until the new reply arrives.
        assertEquals(wrongKeyToast, awaitToast(wrongKeyToast.substring(0, 5)));

        // In all three key dialogs, the negative button opens a view intent for a page whose host
        // ends in baidu.com.
        open(pref).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getData().getHost().endsWith("baidu.com"));
    }

    @Test
    public void baiduKeyDialog() throws Exception {
        servers.baiduKeys.put("2019", "secret");
        keyDialog("baidu_key", () -> SettingsHelper.getSingleton(null).getBaiduAPiAppid(),
                "翻译失败:54001,Baidu Fail:Invalid Sign");
    }

    @Test
    public void tencentTmtKeyDialog() throws Exception {
        servers.cloudKeys.put("2019", "secret");
        keyDialog("tencent_tmt_key", () -> SettingsHelper.getSingleton(null).getTencentAPiAppid(),
                "翻译失败:301,Tencent Fail:The provided credentials could not be validated.");
    }

    /** On a fresh start nothing else has handed the id and key to the signing. */
    @Test
    public void tencentFanyijunKeyDialog() throws Exception {
        servers.aiKeys.put("2019", "secret");
        keyDialog("tencent_fanyijun_key", () -> SettingsHelper.getSingleton(null).getTencentFanyijunAppid(),
                "翻译失败:16389,Error:16389 MSG:invalid sign");
    }

    @Test
    public void sourceDialogRefusesThenSavesAndShowsSummaries() {
        SettingsActivity activity = openSettings();
        SettingsHelper settings = SettingsHelper.getSingleton(activity);
        // The second source is set to TMT first, so choosing TMT as the first source must clash.
        settings.setTransSources(2, TranslatorConfig.TENCENT_TMT_API);

        click("f_trans");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.trans_choice);
        assertEquals(1 + TranslatorConfig.ALL_TRANS.length, group.getChildCount());
        assertEquals(View.GONE, group.getChildAt(0).getVisibility());
        for (int i = 0; i < TranslatorConfig.ALL_TRANS.length; i++) {
            assertEquals(TranslatorFactory.getTransDesc(TranslatorConfig.ALL_TRANS[i]),
                    ((TextView) group.getChildAt(i + 1)).getText().toString());
        }
        // Radio ids are the translator constants, which is why findViewById takes them below; the
        // first source starts as Google.
        assertEquals(TranslatorConfig.GOOGLE_API, group.getCheckedRadioButtonId());

        // There are two refusals: a source equal to the second one, and Baidu before its id and
        // key are set. Neither refusal changes the setting or closes the dialog.
        group.findViewById(TranslatorConfig.TENCENT_TMT_API).performClick();
        assertEquals("第一和第二翻译源 不能设置相同。", ShadowToast.getTextOfLatestToast());
        group.findViewById(TranslatorConfig.BAIDU_API).performClick();
        assertEquals("请先设置百度翻译APP ID和密钥!!", ShadowToast.getTextOfLatestToast());
        assertEquals(TranslatorConfig.GOOGLE_API, settings.getTransSources(1));
        assertTrue(dialog.isShowing());

        // A valid choice is saved, closes the dialog and becomes the preference summary.
        group.findViewById(TranslatorConfig.TENCENT_AI_FANYIJUN).performClick();
        idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TranslatorConfig.TENCENT_AI_FANYIJUN, settings.getTransSources(1));
        assertFalse(dialog.isShowing());
        assertEquals(TranslatorFactory.getTransDesc(TranslatorConfig.TENCENT_AI_FANYIJUN), find("f_trans").getSummary());

        click("t_trans");
        group = ShadowDialog.getLatestDialog().findViewById(R.id.trans_choice);
        assertEquals(View.VISIBLE, group.getChildAt(0).getVisibility());
        // Index 0 is the empty option, which is hidden in the first-source list; choosing it
        // stores NULL_API and shows "空".
        group.getChildAt(0).performClick();
        idle();
        assertEquals(TranslatorConfig.NULL_API, settings.getTransSources(2));
        assertEquals("空", find("t_trans").getSummary());
    }
}
