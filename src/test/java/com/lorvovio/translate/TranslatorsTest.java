/*
 * Calls the translators directly, with no screen involved. run and tkk turn each callback into a
 * string and wait for it. allFive registers one key pair per stub server, sets the Tencent AI
 * credentials on TranslatorFactory, presets a Google key for the current hour, and then builds one
 * translator of each kind. The tests cover how each translator maps language codes and text, and
 * how rejected signs, HTTP errors, unreadable bodies and unreachable hosts become callback codes.
 * They also cover how GoogleTkk reuses, fetches and keeps its key, plus the token and signing
 * helpers. Assigning target sends later requests to another server.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static translation.stub.TranslationServers.translation;

import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.Translator;
import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.trans.baidu.BaiduTranslator;
import com.lorvovio.publiclib.trans.google.GoogleTkk;
import com.lorvovio.publiclib.trans.google.GoogleTranslator;
import com.lorvovio.publiclib.trans.google.TkUtils;
import com.lorvovio.publiclib.trans.tencent.TencentAILabTrans;
import com.lorvovio.publiclib.trans.tencent.TencentFanyijun;
import com.lorvovio.publiclib.trans.tencentnew.NewTencentTranslator;
import com.lorvovio.publiclib.trans.tencentnew.Sign;
import com.lorvovio.publiclib.trans.tencentnew.TencentCloudSDKException;

import org.junit.Test;

import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/** The rules the five translators rest on: tokens, signing, language codes and error branches. */
public class TranslatorsTest extends AppTestBase {

    /**
     * Hours since the epoch, the same form as the hour part of the stub server's key.
     */
    static final long HOUR = System.currentTimeMillis() / 3600000L;

    /** One translation, as "ok:text" or "fail:code,msg". */
    static String run(Translator translator, String text, String to) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its result back; null means no
        // callback has fired yet.
        String[] result = new String[1];
        translator.setCallBack(new TransCallBack() {
            @Override
            public void transFail(int code, String msg) {
                result[0] = "fail:" + code + "," + msg;
            }

            @Override
            public void transSuccess(String text) {
                result[0] = "ok:" + text;
            }
        });
        // The source language is always "zh".
        translator.trans(text, "zh", to);
        await(() -> result[0] != null);
        return result[0];
    }

    static String tkk(GoogleTkk tkk) throws InterruptedException {
        String[] result = new String[1];
        tkk.getTkk(new GoogleTkk.GetTkkCallBack() {
            @Override
            public void getSuccess(String tkk) {
                result[0] = tkk;
            }

            @Override
            public void getFail(int err, String reason) {
                result[0] = "fail:" + err + "," + reason;
            }
        });
        await(() -> result[0] != null);
        return result[0];
    }

    static Translator[] allFive() {
        servers.baiduKeys.put("b", "bk");
        servers.cloudKeys.put("c", "ck");
        servers.aiKeys.put("a", "ak");
        TranslatorFactory.TENCENT_AI_APPID = "a";
        TranslatorFactory.TENCENT_AI_APP_KEY = "ak";
        // A key for this hour, so Google translates without fetching the page first.
        GoogleTkk.getSingleton().mTkk = HOUR + ".42";
        return new Translator[]{new GoogleTranslator(), new BaiduTranslator("b", "bk"),
                new NewTencentTranslator("c", "ck"), new TencentAILabTrans(), new TencentFanyijun()};
    }

    @Test
    public void languageCodesAndTextAreMappedPerTranslator() throws Exception {
        Translator[] t = allFive();
        // Google turns "jp" into "ja".
        assertEquals("ok:" + translation("ja", "书"), run(t[0], "书", "jp"));
        // For Baidu, the newline comes back as a comma, and the request went out over HTTPS.
        assertEquals("ok:" + translation("en", "一,二"), run(t[1], "一\n二", "en"));
        assertTrue(requested.isHttps());
        // For TMT, "kor" becomes "kr", "&" and "*" are dropped, and the newline becomes a comma.
        assertEquals("ok:" + translation("kr", "一,二三"), run(t[2], "一\n二&*三", "kor"));
        // Tencent AI Lab sends a numeric type instead of a language code; Fanyijun turns "fra"
        // into "fr" and drops "*".
        assertEquals("ok:" + translation(11, "书"), run(t[3], "书", "kor"));
        assertEquals("ok:" + translation("fr", "书"), run(t[4], "书*", "fra"));
    }

    @Test
    public void errorRepliesAndFailuresReachTheCallback() throws Exception {
        Translator[] t = allFive();
        TranslatorFactory.TENCENT_AI_APP_KEY = "wrong";
        assertEquals("fail:16389,Error:16389 MSG:invalid sign", run(t[3], "书", "en"));
        MockWebServer busy = new MockWebServer();
        QueueDispatcher dispatcher = new QueueDispatcher();
        // setFailFast makes every request get this 503 reply.
        dispatcher.setFailFast(new MockResponse().setResponseCode(503).setBody("busy"));
        busy.setDispatcher(dispatcher);
        target = busy.url("/");
        String noBody = "fail:-402,response code = 503 MSG:=busy";
        // All report -402 with the code and body, except TMT, which reports -300 with "Error:503".
        String[] expected = {noBody, noBody, "fail:-300,Error:503", noBody, noBody};
        for (int i = 0; i < t.length; i++) {
            assertEquals(expected[i], run(t[i], "书", "en"));
        }

        // A 200 reply whose body is not the expected JSON gives -403 for Google and Baidu.
        dispatcher.setFailFast(new MockResponse().setBody("busy"));
        assertTrue(run(t[0], "书", "en").startsWith("fail:-403,response code = 200"));
        assertTrue(run(t[1], "书", "en").startsWith("fail:-403,response code = 200"));
        busy.shutdown();

        // Nothing listens on port 1, so every translator's connection fails with -300.
        target = HttpUrl.parse("http://127.0.0.1:1/");
        for (Translator translator : t) {
            assertTrue(run(translator, "书", "en").startsWith("fail:-300,"));
        }
        // The target is still unreachable here, so this 301 comes from the empty key failing in
        // signing before any request is made.
        assertEquals("fail:301,Tencent Fail:签名失败！", run(new NewTencentTranslator("c", ""), "书", "en"));
    }

    @Test
    public void googleTkkUsesTheHoursKeyFetchesAndFallsBack() throws Exception {
        // A baseline for proving that the next two reads fetch nothing.
        int requests = servers.server.getRequestCount();
        GoogleTkk tkk = new GoogleTkk();
        // A key whose hour part is the current hour is returned as it is.
        tkk.mTkk = HOUR + ".7";
        assertEquals(HOUR + ".7", tkk(tkk));
        // A key from another hour is still returned when the last fetch is recorded for this hour
        // and just now.
        tkk.mTkk = "1.7";
        tkk.mPreGetTkkTimeHour = HOUR;
        tkk.mPreGetTkkTime = System.currentTimeMillis();
        assertEquals("1.7", tkk(tkk));
        assertEquals(requests, servers.server.getRequestCount());

        // A fresh instance has no key, so it fetches the page and caches the parsed key in mTkk.
        tkk = new GoogleTkk();
        assertEquals(servers.tkk, tkk(tkk));
        assertEquals(servers.tkk, tkk.mTkk);

        // With the page unreachable, an instance that holds a key falls back to it; one with no
        // key fails with -200.
        target = HttpUrl.parse("http://127.0.0.1:1/");
        tkk.mTkk = "1.7";
        assertEquals("1.7", tkk(tkk));
        assertEquals("fail:-200,Google TKK Response Null1!!!", tkk(new GoogleTkk()));

        MockWebServer moved = new MockWebServer();
        // A page without a key gives a different -200 message than no response at all.
        moved.enqueue(new MockResponse().setBody("<html>'no key'</html>"));
        target = moved.url("/");
        assertEquals("fail:-200,Google TKK Response Null!!", tkk(new GoogleTkk()));
        moved.shutdown();
    }

    /** Expected tokens from an independent model of the page script, on its UTF-8 bytes. */
    @Test
    public void tkTokensFollowThePageScript() {
        // The inputs cover ASCII, a CJK character, a surrogate pair and an accented letter, so
        // one-, two-, three- and four-byte UTF-8 paths all run.
        assertEquals("338590.203232", TkUtils.getTk("hello", "406398.2087938574"));
        assertEquals("188280.322566", TkUtils.getTk("书", "406398.2087938574"));
        assertEquals("264950.145800", TkUtils.getTk("\uD83D\uDE00a", "406398.2087938574"));
        assertEquals("893381.758459", TkUtils.getTk("café", "406398.2087938574"));
    }

    @Test
    public void signPlainTextAndHmac() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("b", "2");
        params.put("a", "x y");
        // TreeMap sorts the keys and the values are joined unencoded, so "x y" keeps its space.
        assertEquals("POSThost/?a=x y&b=2", Sign.makeSignPlainText(params, "POST", "host", "/"));
        // HMAC-SHA256 of a known key and message pair, Base64-encoded.
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=",
                Sign.sign("Jefe", "what do ya want for nothing?", "HmacSHA256"));
        try {
            // An empty key must end in TencentCloudSDKException; fail() catches the case where
            // nothing is thrown.
            Sign.sign("", "text", "HmacSHA256");
            fail();
        } catch (TencentCloudSDKException expected) {
        }
    }
}
