/*
 * Reads and writes the app's options in the default shared preferences, one key per option,
 * through small typed helpers. One instance is created lazily and then shared, so the settings
 * screen, the translate service and the tests all see the same values. Strings default to empty,
 * booleans to false, the target language to a configured default, and each translation slot has
 * its own fallback source. Writes use apply(), so a value can be read back at once while it is
 * saved to disk in the background.
 */
package com.lorvovio.publiclib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorvovio.publiclib.Config;
import com.lorvovio.publiclib.TranslatorConfig;

/**
 * The app's settings, kept in the same shared preferences as the settings screen.
 */
public class SettingsHelper {

    /**
     * Tests set this to null before each case so the next getSingleton call builds a fresh
     * instance.
     */
    public static SettingsHelper singleton;

    public final SharedPreferences mPrefs;

    /**
     * The application context is used, so the instance does not keep the calling activity alive.
     */
    private SettingsHelper(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static SettingsHelper getSingleton(Context context) {
        if (singleton == null) {
            singleton = new SettingsHelper(context);
        }
        return singleton;
    }

    private String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    private void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * Every switch defaults to false, so an option stays off until the user turns it on.
     */
    private boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    private void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public String getBaiduAPiAppid() {
        return getString("baidu_api_appid", "");
    }

    public void setBaiduAPiAppid(String appid) {
        putString("baidu_api_appid", appid);
    }

    public String getBaiduAPiKey() {
        return getString("baidu_api_key", "");
    }

    public void setBaiduAPiKey(String key) {
        putString("baidu_api_key", key);
    }

    public String getTencentAPiAppid() {
        return getString("tencent_api_appid", "");
    }

    public void setTencentAPiAppid(String appid) {
        putString("tencent_api_appid", appid);
    }

    public String getTencentAPiKey() {
        return getString("tencent_api_key", "");
    }

    public void setTencentAPiKey(String key) {
        putString("tencent_api_key", key);
    }

    public String getTencentFanyijunAppid() {
        return getString("tencent_fanyijun_appid", "");
    }

    public void setTencentFanyijunAppid(String appid) {
        putString("tencent_fanyijun_appid", appid);
    }

    public String getTencentFanyijunAppKey() {
        return getString("tencent_fanyijun_app_key", "");
    }

    public void setTencentFanyijunAppKey(String key) {
        putString("tencent_fanyijun_app_key", key);
    }

    /**
     * Read again on each call, so a newly stored language takes effect on the next translation.
     */
    public String getTransTo() {
        return getString("trans_to", Config.LANGUAGE_TRANS_TO);
    }

    public void setTransTo(String to) {
        putString("trans_to", to);
    }

    /**
     * Slot 1 falls back to Google, slot 2 to no source.
     */
    public int getTransSources(int slot) {
        // Any slot other than 1 falls back to NULL_API; for example, slot 2 with nothing stored
        // reads "trans_sources_2" and gets NULL_API.
        int def = slot == 1 ? TranslatorConfig.GOOGLE_API : TranslatorConfig.NULL_API;
        return mPrefs.getInt("trans_sources_" + slot, def);
    }

    /**
     * The key is built the same way as in getTransSources, so a type stored for slot 2 is read
     * back under "trans_sources_2".
     */
    public void setTransSources(int slot, int type) {
        mPrefs.edit().putInt("trans_sources_" + slot, type).apply();
    }

    public boolean getIsOpen() {
        return getBoolean("open");
    }

    public void setOpen(boolean open) {
        putBoolean("open", open);
    }

    public boolean getIsOpenOther() {
        return getBoolean("open_other");
    }

    public void setOpenOther(boolean open) {
        putBoolean("open_other", open);
    }

    public boolean getIsOpenQQ() {
        return getBoolean("open_qq");
    }

    public void setOpenQQ(boolean open) {
        putBoolean("open_qq", open);
    }

    public boolean getIsOpenQQFristTrans() {
        return getBoolean("open_qq_trans_frist");
    }

    public void setOpenQQFristTrans(boolean open) {
        putBoolean("open_qq_trans_frist", open);
    }

    public boolean getIsOpenQQLog() {
        return getBoolean("open_qq_log");
    }

    public void setOpenQQLog(boolean open) {
        putBoolean("open_qq_log", open);
    }
}
