package com.lorvovio.publiclib.trans;

public interface TransCallBack {

    void transFail(int code, String msg);

    void transSuccess(String text);
}
