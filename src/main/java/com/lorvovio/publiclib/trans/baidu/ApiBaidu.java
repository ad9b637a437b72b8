package com.lorvovio.publiclib.trans.baidu;

import com.lorvovio.publiclib.trans.ToStringConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ApiBaidu {

    public static OkHttpClient mOkHttpClient;
    public static IBaidu mIBaidu;

    public static final IBaidu getBaiduApi() {
        if (mIBaidu == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://fanyi-api.baidu.com/")
                    .addConverterFactory(new ToStringConverterFactory())
                    .client(getHttpClient())
                    .build();
            mIBaidu = retrofit.create(IBaidu.class);
        }
        return mIBaidu;
    }


    public static OkHttpClient getHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(7, TimeUnit.SECONDS)
                    .readTimeout(7, TimeUnit.SECONDS)
                    .writeTimeout(7, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    public interface IBaidu {

        @FormUrlEncoded
        @POST("/api/trans/vip/translate")
        Call<String> getBaiduTrans(@Field("q") String content, @Field("from") String from, @Field("to") String to, @Field("appid") String appid, @Field("salt") int random, @Field("sign") String sign);

    }


}
