package com.lorvovio.publiclib;

public class TranslatorConfig {
    final static public int NULL_API = 0;
    final static public int GOOGLE_API = 1;
    final static public int BAIDU_API = 2;
    final static public int TENCENT_TMT_API = 3;
    final static public int TENCENT_AI_LAB = 4;
    final static public int TENCENT_AI_FANYIJUN = 5;
    final static public int[] ALL_TRANS = new int[]{GOOGLE_API, BAIDU_API, TENCENT_TMT_API, TENCENT_AI_LAB, TENCENT_AI_FANYIJUN};
}
