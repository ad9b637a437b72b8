/*
 * Sends text to a Tencent text translation endpoint, choosing a numeric type from the target code,
 * and reports through the TransCallBack set beforehand; the source code is not used. A reply with
 * ret 0 yields data.trans_text. A non-zero ret is passed on as the failure code with the service
 * message. HTTP errors give -402 and transport failures give -300.
 */
package com.lorvovio.publiclib.trans.tencent;

import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.Translator;
import com.lorvovio.publiclib.utils.LOG;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TencentAILabTrans implements  Translator{
	public TransCallBack mCallBack;

	@Override
	public void setCallBack(TransCallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	 public void trans(String text, String from, String to) {
		// Only jp, kor, fra and spa select a non-zero type. Any other target, including codes
		// other translators accept, sends type 0.
		int type = 0 ;
		if(to.equals("jp")){
			type = 15;
		}else if(to.equals("kor")){
			type = 11;
		}else if(to.equals("fra")){
			type = 5;
		}else if(to.equals("spa")){
			type = 3;
		}else{
			type = 0;
		}
		TencentApi.getApi().transAILab(text,""+type).enqueue(new Callback<TencentApi.AILabResult>() {

			@Override
			 public void onResponse(Call<TencentApi.AILabResult> call, Response<TencentApi.AILabResult> res) {

				// No parsed body means an HTTP error or an empty reply; the error body text, if
				// readable, goes into the failure message.
				if (res == null || res.body() == null) {
					String msg = null;
					try {
						msg = res.errorBody().string();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(msg == null){
						msg = "";
					}
					mCallBack.transFail(-402, "response code = " + res.code() + " MSG:=" + msg);
					
					return;
				}

				TencentApi.AILabResult ailabResult = res.body();
				if (ailabResult.ret == 0) {
					mCallBack.transSuccess(ailabResult.data.trans_text);
				} else {
					mCallBack.transFail(ailabResult.ret, "Error:" + ailabResult.ret + " MSG:" + ailabResult.msg);
				}

			}

			@Override
			public void onFailure(Call<TencentApi.AILabResult> call, Throwable t) {
				mCallBack.transFail(-300, "Error:" + t.getMessage());
				LOG.e("TencentAILabTrans trans onFailure", t);
			}
		});
	}

	@Override
	public String getTranslatorName() {
		return "TencentAILab Translate";
	}
	
}
