/*
 * Translates text through Tencent's second text translation endpoint, sending explicit source and
 * target codes, and reports through the TransCallBack set beforehand. Asterisks are removed from
 * the text and three target codes are mapped before the form POST, which TencentApi's interceptor
 * signs. A reply with ret 0 yields data.target_text, and a non-zero ret becomes the failure code.
 * HTTP errors give -402 and transport failures give -300.
 */
package com.lorvovio.publiclib.trans.tencent;

import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.Translator;
import com.lorvovio.publiclib.utils.LOG;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TencentFanyijun implements Translator {


    public TransCallBack mCallBack;

    @Override
    public String getTranslatorName() {
        return "TencentFanyijun Translate";
    }

    @Override
    public void setCallBack(TransCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void trans(String text, String from, String to) {
        // Every asterisk is stripped, so text made only of asterisks is sent empty.
        text = text.replace("*", "");
        // Only the target is mapped. Other codes such as jp, and the source code, go through
        // unchanged.
        if (to.equals("kor")) {
            to = "kr";
        } else if (to.equals("fra")) {
            to = "fr";
        } else if (to.equals("spa")) {
            to = "es";
        }
        TencentApi.getApi().transFanyijun(text, from, to).enqueue(new Callback<TencentApi.FanyijunResult>() {

            @Override
            public void onResponse(Call<TencentApi.FanyijunResult> call, Response<TencentApi.FanyijunResult> res) {

				// No parsed body means an HTTP error or an empty reply; the error body text, if
				// readable, is put into the failure message.
				if (res == null || res.body() == null) {
					String msg = null;
					try {
						msg = res.errorBody().string();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(msg == null){
						msg = "";
					}
					mCallBack.transFail(-402, "response code = " + res.code() + " MSG:=" + msg);
					
					return;
				}
                TencentApi.FanyijunResult fanyijunResult = res.body();
                if (fanyijunResult.ret == 0) {
                    mCallBack.transSuccess(fanyijunResult.data.target_text);
                } else {
                    mCallBack.transFail(fanyijunResult.ret, "Error:" + fanyijunResult.ret + " MSG:" + fanyijunResult.msg);
                }

            }

            @Override
            public void onFailure(Call<TencentApi.FanyijunResult> call, Throwable t) {
                mCallBack.transFail(-300, "Error:" + t.getMessage());
                LOG.e("TencentFanyijun trans onFailure", t);
            }
        });

    }

}
