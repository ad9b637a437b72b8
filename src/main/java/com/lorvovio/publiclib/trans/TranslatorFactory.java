package com.lorvovio.publiclib.trans;

import android.content.Context;

import com.lorvovio.publiclib.TranslatorConfig;
import com.lorvovio.publiclib.trans.baidu.BaiduTranslator;
import com.lorvovio.publiclib.trans.google.GoogleTranslator;
import com.lorvovio.publiclib.trans.tencent.TencentAILabTrans;
import com.lorvovio.publiclib.trans.tencent.TencentFanyijun;
import com.lorvovio.publiclib.trans.tencentnew.NewTencentTranslator;
import com.lorvovio.publiclib.utils.SettingsHelper;

public class TranslatorFactory {

    public static String TENCENT_AI_APPID;
    public static String TENCENT_AI_APP_KEY;

    public static final String getTransDesc(int type) {
        switch (type) {
            case TranslatorConfig.BAIDU_API:
                return "百度翻译（需要设置）";
            case TranslatorConfig.GOOGLE_API:
                return "谷歌翻译（不稳定）";
            case TranslatorConfig.TENCENT_TMT_API:
                return "腾讯翻译TMT（需要设置）";
            case TranslatorConfig.TENCENT_AI_LAB:
                return "腾讯翻译君AI_LAB（需要设置）";
            case TranslatorConfig.TENCENT_AI_FANYIJUN:
                return "腾讯翻译君（需要设置）";
            default:
                return "空";
        }
    }

    public static final Translator getTranslator(Context context, int type) {
        switch (type) {
            case TranslatorConfig.BAIDU_API:
                String appid = SettingsHelper.getSingleton(context).getBaiduAPiAppid().trim();
                String key = SettingsHelper.getSingleton(context).getBaiduAPiKey().trim();
                return new BaiduTranslator(appid, key);
            case TranslatorConfig.GOOGLE_API:
                return new GoogleTranslator();
            case TranslatorConfig.TENCENT_TMT_API:
                String appid2 = SettingsHelper.getSingleton(context).getTencentAPiAppid().trim();
                String key2 = SettingsHelper.getSingleton(context).getTencentAPiKey().trim();
                return new NewTencentTranslator(appid2, key2);
            case TranslatorConfig.TENCENT_AI_LAB:
                TENCENT_AI_APPID = SettingsHelper.getSingleton(context).getTencentFanyijunAppid().trim();
                TENCENT_AI_APP_KEY = SettingsHelper.getSingleton(context).getTencentFanyijunAppKey().trim();
                return new TencentAILabTrans();
            case TranslatorConfig.TENCENT_AI_FANYIJUN:
                TENCENT_AI_APPID = SettingsHelper.getSingleton(context).getTencentFanyijunAppid().trim();
                TENCENT_AI_APP_KEY = SettingsHelper.getSingleton(context).getTencentFanyijunAppKey().trim();
                return new TencentFanyijun();
            default:
                return null;
        }
    }
}
