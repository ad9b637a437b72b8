package com.lorvovio.publiclib.trans.baidu;

import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.Translator;
import com.lorvovio.publiclib.utils.LOG;
import com.lorvovio.publiclib.utils.MD5;
import com.lorvovio.publiclib.utils.RandomUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaiduTranslator implements Translator {

    public String mBaiduAppid;
    public String mBaiduKey;
    public TransCallBack mCallBack;

    public BaiduTranslator(String appid, String key) {
        mBaiduAppid = appid;
        mBaiduKey = key;
    }

    @Override
    public String getTranslatorName() {
        return "Baidu Translate";
    }

    @Override
    public void setCallBack(TransCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void trans(String content, String translateFrom, String translateTo) {
        content = content.replace("\n", ",");
        int random = RandomUtils.getRandomInt();
        String sign = mBaiduAppid + content + random + mBaiduKey;
        sign = MD5.md5(sign);
        Call<String> call = ApiBaidu.getBaiduApi().getBaiduTrans(content, translateFrom, translateTo, mBaiduAppid, random, sign);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String result = response.body();
                if (result == null) {
                    String errorStr = "";
                    try {
                        errorStr = response.errorBody().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mCallBack.transFail(-402, "response code = " + response.code() + " MSG:=" + errorStr);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("error_code")) {
                        int errorCode = json.getInt("error_code");
                        String errorMsg = json.getString("error_msg");
                        mCallBack.transFail(errorCode, "Baidu Fail:" + errorMsg);
                        return;
                    }
                    JSONArray arr = json.getJSONArray("trans_result");
                    JSONObject jobj = arr.getJSONObject(0);
                    String transstr = jobj.getString("dst");
                    mCallBack.transSuccess(transstr);
                } catch (Exception e) {
                    LOG.e("baidu  json  = " + result, e);
                    mCallBack.transFail(-403, "response code = " + response.code() + " MSG:=" + e.getMessage() + "result=" + result);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCallBack.transFail(-300, "Error:" + t.getMessage());
                LOG.e("baidu trans onFailure", t);
            }
        });
    }
}
