/*
 * Builds and posts one sample translation request using credential strings fixed in the code,
 * printing the signing input and output along the way. formatRequestData works like the
 * translator's version, but its timestamp is the current second with no offset. test builds the
 * parameter map from a fixed JSON request and posts the result through HttpUtils.doPost.
 */
package com.lorvovio.publiclib.trans.tencentnew;

import com.lorvovio.publiclib.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class Test {
	public static String version = "2018-03-21";
	public static final String SDK_VERSION = "SDK_JAVA_3.0.57";
	
	/**
	 * Adds the common parameters to params, changing the caller's map, then returns the
	 * URL-encoded body with Signature appended last.
	 */
	public static String formatRequestData(String action, Map<String, String> params) throws TencentCloudSDKException {
		String nonce = "" + Math.abs(new Random().nextInt());
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		
		params.put("Action", action);
		params.put("RequestClient", SDK_VERSION);
		params.put("Nonce", nonce);
		params.put("Timestamp", timestamp);
		params.put("Version", version);
		params.put("SecretId", "YOUR_SECRET_ID");
		params.put("Region", "ap-beijing");
		params.put("SignatureMethod", "HmacSHA256");
		
		TreeMap<String, String> treeMap = new TreeMap<String, String>(params);
		String sigInParam = Sign.makeSignPlainText(treeMap, "POST", "tmt.tencentcloudapi.com", "/");
		String sigOutParam = Sign.sign("YOUR_SECRET_KEY", sigInParam, "HmacSHA256");
		System.out.println("sigInParam : " + sigInParam);
		System.out.println("sigOutParam : " + sigOutParam);

		
		try {
			String data = "";
			for (Map.Entry<String, String>entry : params.entrySet()) {
				data += (URLEncoder.encode(entry.getKey(), "utf-8") + "=" + URLEncoder.encode(entry.getValue(), "utf-8") + "&");
			}
			data += ("Signature=" + URLEncoder.encode(sigOutParam, "utf-8"));
			return data;
		} catch (UnsupportedEncodingException e) {
			throw new TencentCloudSDKException(e.getClass().getName() + "-" + e.getMessage());
		}
	}
	
	/**
	 * Any exception from signing or posting is caught and printed, so test never throws.
	 */
	public static void test() {
		String TextTranslateRequestJsonStr = "{\"SourceText\":\"你好解决\",\"Source\":\"zh\",\"Target\":\"en\",\"ProjectId\":1}";
		TextTranslateRequest model = AbstractModel.fromJsonString(TextTranslateRequestJsonStr, TextTranslateRequest.class);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		model.toMap(paramMap, "");
		try {
			String action = "TextTranslate";
			String reqUrl = "https://tmt.tencentcloudapi.com";
			// The body from formatRequestData is posted to the host root, the same host and path
			// given to Sign.makeSignPlainText.
			String resp = HttpUtils.doPost(reqUrl, formatRequestData(action, paramMap));
			LOG.e("resp:" + resp);
			System.out.println("resp : " + resp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
