/*
 * Lazily builds one shared Retrofit service for the Google translate host, which reads replies as
 * plain strings over one OkHttp client with seven-second connect, read and write timeouts.
 * GoogleTkk scans the root page fetched by getGoogleHtml for a key, and GoogleTranslator sends the
 * form POST.
 */
package com.lorvovio.publiclib.trans.google;

import com.lorvovio.publiclib.trans.ToStringConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ApiGoogle {
	public static IGoogle mIgoogle;

	public static final IGoogle getGoogleApi() {
		if (mIgoogle == null) {

			mIgoogle = new Retrofit.Builder()
					.baseUrl("https://translate.google.cn/")
					.addConverterFactory(new ToStringConverterFactory())
					.client(getHttpClient())
					.build()
					.create(IGoogle.class);
		}
		return mIgoogle;
	}

	public static OkHttpClient mOkHttpClient;

	public static OkHttpClient getHttpClient() {
		if (mOkHttpClient == null) {
			mOkHttpClient = new OkHttpClient().newBuilder()
					.connectTimeout(7L, TimeUnit.SECONDS)
					.readTimeout(7L, TimeUnit.SECONDS)
					.writeTimeout(7L, TimeUnit.SECONDS).build();

		}
		return mOkHttpClient;
	}

	public interface IGoogle {

		@GET("/")
		Call<String> getGoogleHtml();

		@FormUrlEncoded
		@POST("translate_a/single?client=gtx&sl=zh-CN&dt=at&dt=bd&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=t&ie=UTF-8&oe=UTF-8&otf=1&ssel=0&tsel=0&kc=7")
		Call<String> getGoogleTrans(@Query("sl") String from, @Query("tl") String to, @Query("hl") String hl, @Query("tk") String tk, @Field("q") String keywords);
	}
}
