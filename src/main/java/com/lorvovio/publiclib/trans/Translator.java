package com.lorvovio.publiclib.trans;

public interface Translator {

    public void trans(String text, String from, String to);

    public void setCallBack(TransCallBack callBack);

    public String getTranslatorName();
}
