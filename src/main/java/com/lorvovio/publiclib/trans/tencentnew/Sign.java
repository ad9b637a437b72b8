package com.lorvovio.publiclib.trans.tencentnew;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing of the Tencent Cloud API.
 */
public class Sign {

    /**
     * method + host + path + "?" + the key-sorted k=v pairs joined by "&amp;".
     */
    public static String makeSignPlainText(TreeMap<String, String> params, String method, String host, String path) {
        StringBuilder plain = new StringBuilder(method).append(host).append(path).append("?");
        String separator = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            plain.append(separator).append(entry.getKey()).append("=").append(entry.getValue());
            separator = "&";
        }
        return plain.toString();
    }

    /**
     * Base64 of the HMAC of plainText under secretKey. Any failure, an empty key among them,
     * becomes a TencentCloudSDKException.
     */
    public static String sign(String secretKey, String plainText, String method) throws TencentCloudSDKException {
        try {
            Mac mac = Mac.getInstance(method);
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), method));
            byte[] hash = mac.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new TencentCloudSDKException(e.getClass().getName() + "-" + e.getMessage());
        }
    }
}
