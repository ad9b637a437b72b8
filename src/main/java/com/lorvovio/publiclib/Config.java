package com.lorvovio.publiclib;

public class Config {
    public static final boolean DEBUG = false;
    public static final int MODULE_VERSION = 64;
    public static final String LANGUAGE_AUTO = "auto";
    public static final String LANGUAGE_DEFAULT = "zh";
    // 翻译目标为 英语
    public static final String LANGUAGE_TRANS_TO = "en";

    // 只支持以下的微信版本
    public static final String[] mSupportedVersions = new String[]{"7.0.6", "7.0.5"};
    public static final String[] mQQSupportedVersions = new String[]{"8.1.3", "8.1.0", "8.0.8"};


}
