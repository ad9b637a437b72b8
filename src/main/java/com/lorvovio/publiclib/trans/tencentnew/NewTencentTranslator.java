/*
 * Translates text by sending a form-encoded request through NewTencentApi and reporting the
 * outcome to a TransCallBack. trans cleans the query, maps some target codes and turns the fields
 * into a TextTranslateRequest and a flat parameter map. formatRequestData then adds the common
 * parameters, passes a sorted copy to Sign for the Signature value, and builds the body. The reply
 * arrives asynchronously and is routed to transSuccess or transFail. setCallBack must be called
 * before trans, because every outcome path calls mCallBack.
 */
package com.lorvovio.publiclib.trans.tencentnew;

import com.google.gson.JsonObject;
import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.Translator;
import com.lorvovio.publiclib.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 腾讯翻译器
 */

public class NewTencentTranslator implements Translator {

    public static String version = "2018-03-21";
    public static final String SDK_VERSION = "SDK_JAVA_3.0.57";
    public final String mTencentKey;
    public final String mTencentID;
    /**
     * Static, so it is shared by every instance. Each formatRequestData call reads it and then
     * increments it.
     */
    public static int mRequestTimeDiff;
    public TransCallBack mCallBack;

    /**
     * 构造方法
     * @param clientId
     * @param clientKey
     */
    public NewTencentTranslator(String clientId, String clientKey) {
        mTencentKey = clientKey;
        mTencentID = clientId;
    }

    @Override
    public String getTranslatorName() {
        return "NewTencent Translate";
    }

    @Override
    public void setCallBack(TransCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void trans(String query, String sourceLanguage, String targetLanguage) {
        //填充需要翻译的字符串

        query = query.replaceAll("\n", ",");
        query = query.replaceAll("&", "");//实测不能有&
        query = query.replace("*", "");//实测不能有*

        LOG.d("query:" + query);


        //new tencent
        if (targetLanguage.equals("kor"))
        {
            targetLanguage = "kr";
        }
        else if (targetLanguage.equals("fra"))
        {
            targetLanguage = "fr";
        }
        else if (targetLanguage.equals("spa"))
        {
            targetLanguage = "es";
        }
        // Only kor, fra and spa targets are rewritten above. Other targets, and every source code,
        // go out unchanged.
        JsonObject jsonObject = new JsonObject();
        jsonObject .addProperty("SourceText",query);
        jsonObject .addProperty("Source",sourceLanguage);
        jsonObject .addProperty("Target",targetLanguage);
        jsonObject .addProperty("ProjectId",1);
        // The JSON round trip fills the model's @Expose fields. toMap then writes SourceText,
        // Source, Target and ProjectId ("1") into paramMap.
        TextTranslateRequest model = AbstractModel.fromJsonString(jsonObject.toString(), TextTranslateRequest.class);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        model.toMap(paramMap, "");

        String requestData = null;
        try {
            requestData = formatRequestData(mTencentID, mTencentKey, "TextTranslate", paramMap);
        } catch (TencentCloudSDKException e) {
            e.printStackTrace();
        }
        // requestData stays null only when formatRequestData threw. In that case code 301 is
        // reported and nothing is sent.
        if (requestData == null)
        {
            mCallBack.transFail(301,"Tencent Fail:签名失败！");
            return;
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),requestData);

        NewTencentApi.getApi().textTranslate(body).enqueue(new Callback<NewTencentApi.NewTencentResult>() {
            @Override
            public void onFailure(Call<NewTencentApi.NewTencentResult> call, Throwable t) {
                mCallBack.transFail(-300,"Error:" + t.getMessage());
                LOG.e("Tencent trans onFailure",t);
            }

            @Override
            public void onResponse(Call<NewTencentApi.NewTencentResult> call, Response<NewTencentApi.NewTencentResult> response) {
                NewTencentApi.NewTencentResult result = response.body();

                // HTTP 错误时没有响应体
                if (result == null || result.Response == null)
                {
                    // A missing body, such as on an HTTP error status, reports -300 with the
                    // status code. Network failures also use -300, while service errors use 301.
                    mCallBack.transFail(-300,"Error:" + response.code());
                    return;
                }

                // An Error object in a parsed reply means the service rejected the request. Its
                // Message is passed on with code 301.
                if (result.Response.Error != null)
                {
                    mCallBack.transFail(301,"Tencent Fail:" + result.Response.Error.Message);
                }
                else
                {
                    mCallBack.transSuccess(result.Response.TargetText);
                }
            }
        });
    }

    /**
     * Puts the common parameters into the caller's map, changing it, and returns the form body.
     * Throws TencentCloudSDKException only if UTF-8 encoding is reported as unsupported.
     */
    public static String formatRequestData(String secretId, String secretKey, String action, Map<String, String> params) throws TencentCloudSDKException {
        String nonce = "" + Math.abs(new Random().nextInt());
        // 时间戳按请求次数偏移 0~59 秒
        long timestampLong = System.currentTimeMillis() / 1000 + mRequestTimeDiff++ % 60;
        String timestamp = String.valueOf(timestampLong);

        params.put("Action", action);
        params.put("RequestClient", SDK_VERSION);
        params.put("Nonce", nonce);
        params.put("Timestamp", timestamp);
        params.put("Version", version);
        params.put("SecretId", secretId);
        params.put("Region", "ap-beijing");
        params.put("SignatureMethod", "HmacSHA256");

        // The sorted copy, with POST, the host and path "/", goes to Sign.makeSignPlainText. That
        // output is then passed with secretKey to Sign.sign.
        TreeMap<String, String> treeMap = new TreeMap<String, String>(params);
        String sigInParam = Sign.makeSignPlainText(treeMap, "POST", "tmt.tencentcloudapi.com", "/");
        String sigOutParam = Sign.sign(secretKey, sigInParam, "HmacSHA256");

        try {
            String data = "";
            // Keys and values are UTF-8 URL-encoded and joined with "&" in HashMap order.
            // Signature is appended last and is not part of the map passed to Sign.
            for (Map.Entry<String, String>entry : params.entrySet()) {
                data += (URLEncoder.encode(entry.getKey(), "utf-8") + "=" + URLEncoder.encode(entry.getValue(), "utf-8") + "&");
            }
            data += ("Signature=" + URLEncoder.encode(sigOutParam, "utf-8"));
            return data;
        } catch (UnsupportedEncodingException e) {
            throw new TencentCloudSDKException(e.getClass().getName() + "-" + e.getMessage());
        }
    }
}
