/*
 * Builds one shared Retrofit client for the translation endpoint and exposes its Api interface.
 * The client is created the first time SingletonHolder is touched. It has 5 second connect, write
 * and read timeouts and a Gson converter that maps the JSON reply onto NewTencentResult by field
 * name.
 */
package com.lorvovio.publiclib.trans.tencentnew;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Description:腾讯云机器翻译简单工具类
 */
public class NewTencentApi {
    public static final String BASE_URL = "https://tmt.tencentcloudapi.com/";
    public static final int DEFAULT_TIME_OUT = 5; // 5s
    public static final int DEFAULT_READ_TIME_OUT = 5;
    public Retrofit mRetrofit;

    private NewTencentApi() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        mRetrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    /**
     * Returns a new Retrofit proxy on each call, but every proxy uses the one OkHttp client built
     * in the constructor.
     */
    public static Api getApi() {
        return SingletonHolder.INSTANCE.mRetrofit.create(Api.class);
    }

    public interface Api {
        /**
         * Posts to the root of BASE_URL. This host must match the host signed in
         * NewTencentTranslator.formatRequestData.
         */
        @POST("/")
        Call<NewTencentResult> textTranslate(@Body RequestBody request);
    }

    /**
     * The JVM initialises this holder, and so runs the private constructor, once, on first access.
     */
    public static class SingletonHolder {
        public static final NewTencentApi INSTANCE = new NewTencentApi();
    }

    //{"Response":{"RequestId":"3010d277-ed63-4f2c-842c-c8597bb4d1b7","TargetText":"我喜欢吃苹果，不喜欢吃梨子。","Source":"en","Target":"zh"}}
    public class NewTencentResult
    {
        /**
         * These field names match the JSON keys exactly, so renaming any of them stops Gson from
         * filling it.
         */
        public Response Response;
        public class Response
        {
            public String RequestId;
            public String TargetText;
            public String Source;
            public String Target;

            public class Error
            {
                public String Code;
                public String Message;
            }
            /**
             * Set only when the reply carries an Error object. The translator treats any non-null
             * value as a failure.
             */
            public Error Error;
        }
    }
}
