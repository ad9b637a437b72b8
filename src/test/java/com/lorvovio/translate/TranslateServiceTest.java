/*
 * Checks what the "author" preference does. It toasts a greeting, then shows either the no-service
 * message or the English translation of "Book", which comes through TranslateClient and the app's
 * TranslateService. The tests differ in how the service is reached: only created, created and
 * registered for binding, or called straight through the AIDL proxy.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static translation.stub.TranslationServers.translation;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import app.translate.service.ITranslateService;
import app.translate.service.TranslateClient;
import translate.locator.TranslateServiceLocator;

import com.lorvovio.translate.aidl.TranslateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** author: TranslateClient reaches the app's TranslateService, which toasts the first source's translation of "Book". */
public class TranslateServiceTest extends AppTestBase {

    static final String NO_SERVICE = "无法获取<英语Hi>服务！请在尝试手机设置中开启本软件的自启动权限。";

    /**
     * Only the latest toast is compared, and it must equal the text exactly.
     */
    static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutServiceTheClientSaysSo() {
        openSettings();
        click("author");
        // The greeting was shown at some point, but the latest toast is the error, so the error
        // comes after it.
        assertTrue(ShadowToast.showedToast("学，无止境！"));
        assertEquals(NO_SERVICE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runningServiceTranslatesThroughTheLocator() throws Exception {
        // The service is only created, never registered for binding, and the click still reaches
        // it.
        Robolectric.buildService(TranslateService.class).create();
        openSettings();
        click("author");
        awaitToast(translation("en", "Book"));
    }

    /** The first click binds; the next, within the throttle, translates through the bound binder. */
    @Test
    public void boundServiceTranslatesOnTheNextClick() throws Exception {
        IBinder binder = Robolectric.buildService(TranslateService.class).create().get().onBind(null);
        // Clears the locator's static client so the first click finds none, as the NO_SERVICE
        // toast after it shows.
        TranslateServiceLocator.client = null;
        // Built with the client's own toTranslateIntent, so Robolectric hands this binder to a
        // bind that uses an equal intent.
        Intent intent = TranslateClient.toTranslateIntent(RuntimeEnvironment.getApplication(),
                new Intent("com.lorvovio.translate.aidl.TranslateService"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(RuntimeEnvironment.getApplication(), TranslateService.class), binder);
        openSettings();
        click("author");
        assertEquals(NO_SERVICE, ShadowToast.getTextOfLatestToast());
        click("author");
        awaitToast(translation("en", "Book"));
    }

    @Test
    public void remoteProxyReachesTheService() throws Exception {
        IBinder binder = Robolectric.buildService(TranslateService.class).create().get().onBind(null);
        // Goes through the AIDL proxy over the in-process binder, with no client or settings
        // screen involved.
        new ITranslateService.TranslateServiceStub.TranslateServiceProxy(binder).translate("Book");
        awaitToast(translation("en", "Book"));
    }
}
