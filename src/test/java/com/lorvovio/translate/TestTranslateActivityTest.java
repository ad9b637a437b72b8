/*
 * Drives the test-translation screen end to end. Keys for Tencent TMT and Tencent AI are placed
 * both in the stub servers and in SettingsHelper, and the target is set to "jp". Baidu gets no
 * key. The screen is started from the intent that the "test_trans" click fires. Once every row
 * holds three lines, each row's title and text are compared with the reply expected for its
 * source. Retry must then swap in new, empty rows that fill again.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static translation.stub.TranslationServers.translation;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovio.publiclib.TranslatorConfig;
import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.utils.SettingsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** test_trans: one row a source, each filled with three replies or errors; retry runs a new round. */
public class TestTranslateActivityTest extends AppTestBase {

    /**
     * Reads the text of the view with that id inside the i-th row; that view must be a TextView or
     * the cast throws.
     */
    static String row(LinearLayout container, int i, int id) {
        return ((TextView) container.getChildAt(i).findViewById(id)).getText().toString();
    }

    static boolean allAnswered(LinearLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // A row counts once its text splits into three or more lines; an empty row splits into
            // one empty string, so it never passes.
            if (row(container, i, R.id.con).split("\n").length < 3) {
                return false;
            }
        }
        // With no rows at all this returns true at once, which is why the row count is asserted
        // afterwards.
        return true;
    }

    @Test
    public void everySourceAnswersInItsRowAndRetryStartsOver() throws Exception {
        SettingsActivity settings = openSettings();
        SettingsHelper helper = SettingsHelper.getSingleton(settings);
        servers.cloudKeys.put("tmt", "tmt-key");
        servers.aiKeys.put("ai", "ai-key");
        helper.setTencentAPiAppid("tmt");
        helper.setTencentAPiKey("tmt-key");
        helper.setTencentFanyijunAppid("ai");
        helper.setTencentFanyijunAppKey("ai-key");
        helper.setTransTo("jp");

        click("test_trans");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        TestTranslateActivity activity = Robolectric.buildActivity(TestTranslateActivity.class, intent).setup().get();
        LinearLayout container = activity.findViewById(R.id.main);
        await(() -> allAnswered(container));

        String sample = ((TextView) activity.findViewById(R.id.title)).getText().toString();
        // Listed in ALL_TRANS order. The same "jp" target reaches each source in a different form,
        // and some sources strip "&" or "*" from the text. Baidu has no registered id, so its row
        // holds the server's 52003 error.
        String[] expected = {
                "翻译：" + translation("ja", sample),
                "错误：52003,Baidu Fail:UNAUTHORIZED USER",
                "翻译：" + translation("jp", sample.replace("&", "").replace("*", "")),
                "翻译：" + translation(15, sample),
                "翻译：" + translation("jp", sample.replace("*", "")),
        };
        assertEquals(TranslatorConfig.ALL_TRANS.length, container.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(TranslatorFactory.getTransDesc(TranslatorConfig.ALL_TRANS[i]), row(container, i, R.id.title));
            // Each source answered three times, one line per answer.
            assertEquals(expected[i] + "\n" + expected[i] + "\n" + expected[i], row(container, i, R.id.con));
        }

        // The old first row is kept to show that retry builds new row views rather than clearing
        // the old ones.
        View firstRow = container.getChildAt(0);
        activity.findViewById(R.id.retry).performClick();
        assertEquals(TranslatorConfig.ALL_TRANS.length, container.getChildCount());
        assertTrue(firstRow != container.getChildAt(0));
        assertEquals("", row(container, 0, R.id.con));
        await(() -> allAnswered(container));
    }
}
