/*
 * Holds one Retrofit instance for two Tencent AI text translation endpoints and parses JSON
 * replies with Gson into the result classes. Every request passes through TencentBaseInterceptor.
 * For form bodies it adds the application id, a timestamp and a nonce, then appends an MD5
 * signature over all fields plus the application key, so callers supply only their own fields. The
 * instance is built on first use of getApi through the holder class, whose initialisation the JVM
 * runs once.
 */
package com.lorvovio.publiclib.trans.tencent;

import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.utils.MD5;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TencentApi {
	public static class SingletonHolder {
		public static final TencentApi INSTANCE = new TencentApi();
	}

	public Retrofit mRetrofit;

	public static final String BASE_URL = "https://api.ai.qq.com/fcgi-bin/nlp/";
	/**
	 * 连接超时时间
	 */
	public static final int DEFAULT_TIME_OUT = 10;
	/**
	 * 读取超时时间
	 */
	public static final int DEFAULT_READ_TIME_OUT = 10;

	private TencentApi() {
		OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
		okBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
		okBuilder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
		okBuilder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
		okBuilder.addInterceptor(new TencentBaseInterceptor());
		mRetrofit = new Retrofit.Builder().client(okBuilder.build())
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(BASE_URL).build();
	}

	public static Api getApi() {
		// A new service proxy is created from the shared Retrofit on each call; the HTTP client
		// and its interceptor are shared.
		return SingletonHolder.INSTANCE.mRetrofit.create(TencentApi.Api.class);
	}

	public interface Api {
		@FormUrlEncoded
		@POST("nlp_texttrans")
		Call<AILabResult> transAILab(@Field("text") String text,
				@Field("type") String type);

		@FormUrlEncoded
		@POST("nlp_texttranslate")
		Call<FanyijunResult> transFanyijun(@Field("text") String text,
				@Field("source") String source, @Field("target") String target);
	}

	/**
	 * Gson fills these from the reply's ret, msg and data fields, and callers treat ret 0 as
	 * success.
	 */
	public class FanyijunResult {
		public int ret;
		public String msg;

		public Data data;

		@Override
		public String toString() {
			return "AILabResult [ret=" + ret + ", msg=" + msg + ", data="
					+ data + "]";
		}

		public class Data {
			public String source_text;
			public String target_text;

			@Override
			public String toString() {
				return "Data [ source_text=" + source_text + ", target_text="
						+ target_text + "]";
			}
		}
	}

	/**
	 * Same layout as FanyijunResult, except the translation arrives in data.trans_text along with
	 * the type and the original text.
	 */
	public class AILabResult {
		public int ret;
		public String msg;

		public Data data;

		@Override
		public String toString() {
			return "AILabResult [ret=" + ret + ", msg=" + msg + ", data="
					+ data + "]";
		}

		public class Data {
			public int type;
			public String org_text;
			public String trans_text;

			@Override
			public String toString() {
				return "Data [type=" + type + ", org_text=" + org_text
						+ ", trans_text=" + trans_text + "]";
			}
		}
	}


	public class TencentBaseInterceptor implements Interceptor {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();

			FormBody body;
			Request.Builder builder = request.newBuilder();
			// Only form bodies are rebuilt and signed; any other request proceeds unchanged.
			if (request.body() instanceof FormBody) {

				FormBody.Builder bodyBuilder = new FormBody.Builder();
				FormBody formBody = (FormBody) request.body();
				// The TreeMap keeps fields sorted by name for signing. A repeated field name keeps
				// only its last value here, though every copy is still added to the body sent.
				Map<String, String> bodyParams = new TreeMap<>();

				// 把原来的参数添加到新的构造器
				for (int i = 0; i < formBody.size(); i++) {
					String key = formBody.name(i);
					String value = formBody.value(i);

					bodyParams.put(key, value);
					bodyBuilder.add(key, value);
				}

				// 添加签名相关的参数
				long timestamp = System.currentTimeMillis() / 1000;
				bodyParams.put("app_id", "" + TranslatorFactory.TENCENT_AI_APPID);
				bodyBuilder.add("app_id", "" + TranslatorFactory.TENCENT_AI_APPID);
				bodyParams.put("time_stamp", "" + timestamp);
				bodyBuilder.add("time_stamp", "" + timestamp);
				bodyParams.put("nonce_str", "" + timestamp);
				bodyBuilder.add("nonce_str", "" + timestamp);


				// 重新计算签名
				if (bodyParams.size() > 0) {
					bodyBuilder.add("sign", signMap(bodyParams));

				}

				body = bodyBuilder.build();

				builder.method(request.method(), body);
			}
			return chain.proceed(builder.build());
		}

		/**
		 * 计算map的签名
		 */
		private String signMap(Map<String, String> map) {
			map = sortMapByKey(map);
			StringBuffer allParams = new StringBuffer();
			for (Map.Entry<String, String> entry : map.entrySet()) {

				try {
					allParams.append(entry.getKey())
							.append("=")
							.append(URLEncoder.encode(entry.getValue(), "utf-8"))
							.append("&");

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			allParams.append("app_key=")
					.append(TranslatorFactory.TENCENT_AI_APP_KEY);

			return MD5.md5(allParams.toString()).toUpperCase();
		}

		/**
		 * map 根据key 排序
		 */
		public Map<String, String> sortMapByKey(Map<String, String> oriMap) {
			// Returns null for an empty map; signMap never gets there because its map always holds
			// the three added fields.
			if (oriMap == null || oriMap.isEmpty()) {
				return null;
			}
			Map<String, String> sortedMap = new TreeMap<String, String>(new MapKeyComparator());
			sortedMap.putAll(oriMap);
			return sortedMap;
		}

		/**
		 * Orders by String.compareTo, the same order the TreeMap built in intercept already uses.
		 */
		public class MapKeyComparator implements Comparator<String> {
			private MapKeyComparator(){}
			@Override
			public int compare(String str1, String str2) {
				return str1.compareTo(str2);
			}
		}
	}
}
