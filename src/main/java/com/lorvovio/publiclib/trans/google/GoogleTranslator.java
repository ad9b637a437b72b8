/*
 * Runs a Google translation in two asynchronous steps and reports the outcome through the
 * TransCallBack set beforehand. trans stores the text and languages in fields, maps a few target
 * codes and asks GoogleTkk for a key. The key callback computes a token with TkUtils, posts the
 * text, and joins the translated pieces from the JSON array reply. The request reads the fields
 * only when the key arrives, so one instance handles one translation at a time.
 */
package com.lorvovio.publiclib.trans.google;

import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.Translator;
import com.lorvovio.publiclib.utils.LOG;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleTranslator implements GoogleTkk.GetTkkCallBack,Translator {
	public String mText;
	public String mFrom;
	public String mTo;
	public TransCallBack mCallBack;

	@Override
	public void getSuccess(String tkk) {
		// The token depends on both the text and the key, so it is computed for each request.
		String tk = TkUtils.getTk(mText, tkk);

		ApiGoogle.getGoogleApi().getGoogleTrans(mFrom, mTo, mTo, tk, mText).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (response == null || response.body() == null) {
					String msg = null;
					try {
						msg = response.errorBody().string();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(msg == null){
						msg = "";
					}
					LOG.e("google response code= " + response.code() + " MSG:=" + msg);
					// Long error bodies that mention IP address are replaced with a short message
					// for display.
					if(msg != null && msg.length() > 100 && msg.contains("IP address")){
						msg = "Google翻译限制了您的IP;";
					}
					mCallBack.transFail(-402, "response code = " + response.code() + " MSG:=" + msg);
					
					return;
				}
				String result = response.body();
				try {
					JSONArray array = new JSONArray(result);
					// Element 0 of the reply holds one array per piece. The string at index 0 of
					// each is concatenated, and the loop stops one short of the last entry.
					JSONArray sentences = array.getJSONArray(0);
					StringBuffer sBuffer = new StringBuffer();
					for (int i = 0; i < sentences.length()-1; i++) {
						sBuffer.append(sentences.getJSONArray(i).getString(0));
					}
					mCallBack.transSuccess(sBuffer.toString());
				} catch (JSONException e) {
					LOG.e("google  json  = " + result, e);
					// Replies whose shape does not match, such as no array at index 0, end here
					// with code -403 and the raw reply attached.
					mCallBack.transFail(-403, "response code = " + response.code() + " MSG:=" + e.getMessage()+ "result=" + result);
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				mCallBack.transFail(-300, "google Error:" + t.getMessage());
				LOG.e("google trans onFailure",t);
			}
		});

	}

	@Override
	public void getFail(int err, String reason) {
		// A failed key lookup ends the translation without any request to the translate endpoint.
		mCallBack.transFail(err, reason);
		LOG.d("tkk Error = " + err + " : " + reason);
	}

	@Override
	public void setCallBack(TransCallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	public void trans(String text, String from, String to) {
		mText = text;
		mFrom = from;
		mTo = to;

		// Maps the caller's codes for Japanese, Korean, French, Spanish and Arabic to the ones
		// Google expects. Other target codes pass unchanged, and the source code is never mapped.
		if(mTo.equals("jp")){
			mTo = "ja";
		}else if(mTo.equals("kor")){
			mTo = "ko";
		}else if(mTo.equals("fra")){
			mTo = "fr";
		}else if(mTo.equals("spa")){
			mTo = "es";
		}else if(mTo.equals("ara")){
			mTo = "ar";
		}
		
		

		GoogleTkk.getSingleton().getTkk(this);
	}

	@Override
	public String getTranslatorName() {
		return "Google Translate";
	}
	
	
}
