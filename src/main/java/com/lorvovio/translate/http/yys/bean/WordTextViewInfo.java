package com.lorvovio.translate.http.yys.bean;

/**
 * One word's span in a text: start inclusive, end exclusive.
 */
public class WordTextViewInfo {
    public int start;
    public int end;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
