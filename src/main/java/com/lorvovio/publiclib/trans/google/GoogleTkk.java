/*
 * Supplies the key that TkUtils needs for Google request tokens, keeping one cached value in a
 * lazily created, double-checked singleton. getTkk answers from the cache in two cases: when the
 * key's leading number equals the current hour since the epoch, or when the last successful fetch
 * was under thirty minutes ago in the same hour. Otherwise it downloads the root page
 * asynchronously and takes the quoted value after tkk:'. If that fetch fails, the caller still
 * gets the cached key unless it was never replaced.
 */
package com.lorvovio.publiclib.trans.google;

import android.text.TextUtils;

import com.lorvovio.publiclib.utils.LOG;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleTkk {
	// 可能失效的时候用的基础Key
	public static final String BASE_TKK = "429153.839646982";
	// 缓存Key
	public String mTkk = BASE_TKK;
	/**
	 * Both are set only after a successful network fetch, so while they stay zero the
	 * thirty-minute check below never applies.
	 */
	public long mPreGetTkkTime = 0;
	public long mPreGetTkkTimeHour = 0;

	public static GoogleTkk singleton = null;

	public static GoogleTkk getSingleton() {
		if (singleton == null) {
			synchronized (GoogleTkk.class) {
				if (singleton == null) {
					singleton = new GoogleTkk();
				}
			}
		}
		return singleton;
	}

	public interface GetTkkCallBack {
		void getSuccess(String tkk);

		void getFail(int err, String reason);
	}

	public void getTkk(final GetTkkCallBack callBack) {
		long nowtime = System.currentTimeMillis();
		final long timeHour = nowtime / 3600000L;
		try {
			// A key without a numeric part before the dot makes the parse throw; that is swallowed
			// and the other checks run.
			if (Long.parseLong(mTkk.split("\\.")[0]) == timeHour) {
                callBack.getSuccess(mTkk);
				return;
			}
		} catch (Throwable e) {
		}

		// 时间未到
		if (mPreGetTkkTimeHour == timeHour) {
			if((nowtime - mPreGetTkkTime) < 30 * 60 * 1000){
				LOG.d("result local tkk..");
				callBack.getSuccess(mTkk);
				return;
			}
		}

		ApiGoogle.getGoogleApi().
		getGoogleHtml().enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> res) {

				if (res == null || res.body() == null) {
					callFail(-200, "Google TKK Response Null!");
					return;
				}
				String result = res.body();
				if (!TextUtils.isEmpty(result) && result.contains("tkk:'")) {
					int start = result.indexOf("tkk:'") + 5;
					String tkk = result.substring(start, result.indexOf("'", start));
					mTkk = tkk;

					LOG.d("result net tkk" );
					mPreGetTkkTime = System.currentTimeMillis();
					mPreGetTkkTimeHour = timeHour;
					callBack.getSuccess(tkk);
				} else {
					callFail(-200, "Google TKK Response Null!!");
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {

				callFail(-200, "Google TKK Response Null1!!!");
			}

			private void callFail(int err, String reason) {
				// This is a reference comparison. It is true only while mTkk still holds the
				// constant object itself, meaning no fetch has stored a parsed key yet.
				if (mTkk == BASE_TKK) {
					callBack.getFail(err, reason);
				} else {
					// 缓存值有效
					callBack.getSuccess(mTkk);
				}

			}
		});
	}
}
