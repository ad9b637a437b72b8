package com.lorvovio.translate;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import app.text.LogcatManager;
import app.translate.service.TranslateClient;
import translate.locator.TranslateServiceLocator;
import translation.stub.TranslationServers;

import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.trans.baidu.ApiBaidu;
import com.lorvovio.publiclib.trans.google.ApiGoogle;
import com.lorvovio.publiclib.trans.google.GoogleTkk;
import com.lorvovio.publiclib.trans.tencent.TencentApi;
import com.lorvovio.publiclib.trans.tencentnew.NewTencentApi;
import com.lorvovio.publiclib.utils.SettingsHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Fresh app state for each test, the stand-in servers, and a user's clicks on the settings list. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** One stand-in per sandbox: the app's clients keep pointing at it. */
    public static TranslationServers servers;
    /** Where the app's requests go: the stand-in, unless a test points them elsewhere. */
    public static HttpUrl target;
    /** The URL the app itself asked for last, before the redirect. */
    public static HttpUrl requested;

    @Before
    public void resetApp() throws Exception {
        SettingsHelper.singleton = null;
        TranslateClient.instance = null;
        TranslateClient.lastBindTime = 0;
        TranslateServiceLocator.client = null;
        LogcatManager.instance = null;
        GoogleTkk.singleton = null;
        TranslatorFactory.TENCENT_AI_APPID = null;
        TranslatorFactory.TENCENT_AI_APP_KEY = null;
        if (servers == null) {
            servers = new TranslationServers();
            pointClientsAtTarget();
        }
        target = servers.server.url("/");
        servers.baiduKeys.clear();
        servers.cloudKeys.clear();
        servers.aiKeys.clear();
    }

    /** Rewrites scheme, host and port of every translator request to the target. */
    static void pointClientsAtTarget() {
        Interceptor local = chain -> {
            requested = chain.request().url();
            HttpUrl url = chain.request().url().newBuilder().scheme("http")
                    .host(target.host()).port(target.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
        ApiBaidu.mOkHttpClient = ApiBaidu.getHttpClient().newBuilder().addInterceptor(local).build();
        ApiBaidu.mIBaidu = null;
        ApiGoogle.mOkHttpClient = ApiGoogle.getHttpClient().newBuilder().addInterceptor(local).build();
        ApiGoogle.mIgoogle = null;
        Retrofit ai = TencentApi.SingletonHolder.INSTANCE.mRetrofit;
        TencentApi.SingletonHolder.INSTANCE.mRetrofit = ai.newBuilder()
                .client(((OkHttpClient) ai.callFactory()).newBuilder().addInterceptor(local).build()).build();
        Retrofit cloud = NewTencentApi.SingletonHolder.INSTANCE.mRetrofit;
        NewTencentApi.SingletonHolder.INSTANCE.mRetrofit = cloud.newBuilder()
                .client(((OkHttpClient) cloud.callFactory()).newBuilder().addInterceptor(local).build()).build();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, as replies arrive from OkHttp's threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static SettingsActivity openSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return activity;
    }

    static Preference find(String key) {
        return SettingsActivity.mSettingsFragment.findPreference(key);
    }

    /** Clicks the row of key in the list that is shown, as a user would. */
    static void click(PreferenceFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no row " + key);
    }

    static void click(String key) {
        click(SettingsActivity.mSettingsFragment, key);
    }
}
