/*
 * Stores the id and key for TencentFanyijun and tests them with one translation. Fields start from
 * SettingsHelper's Fanyijun entries. Save writes the trimmed values and calls runTest. Unlike the
 * other translators, TencentFanyijun is built with no arguments. runTest therefore copies the
 * saved pair into static fields on TranslatorFactory before constructing it. Those fields are
 * shared by the whole process, so the pair stays there after the test ends. Cancel and dismiss are
 * both forwarded to dismissListener.
 */
package app.translate.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.trans.tencent.TencentFanyijun;
import com.lorvovio.publiclib.utils.LOG;
import com.lorvovio.publiclib.utils.SettingsHelper;
import com.lorvovio.translate.R;

/**
 *腾讯翻译api设置
 */
public class TencentFanyijunDialog extends DialogFragment {

    /**
     * Public and set directly; when it is null, closing the dialog informs nobody.
     */
    public DialogInterface.OnDismissListener dismissListener;
    
    /**
     * Keeps num in the arguments bundle so the framework can recreate the fragment with it.
     */
    public static TencentFanyijunDialog newInstance(int num) {
    	TencentFanyijunDialog frag = new TencentFanyijunDialog();
        Bundle args = new Bundle();
        args.putInt("num", num);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.set_tencent_fanyijun_api, null);
        
		final EditText appIdEdit = view.findViewById(R.id.app_id);
		final EditText keyEdit   = view.findViewById(R.id.key);
    	
		// The last saved pair is shown on open, so the user edits from the stored state.
		String appidCache = SettingsHelper.getSingleton(getActivity()).getTencentFanyijunAppid();
		String keyCache      = SettingsHelper.getSingleton(getActivity()).getTencentFanyijunAppKey();
			
		appIdEdit.setText(appidCache);
		keyEdit.setText(keyCache);
			
        
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view)
        // Add action buttons
               .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                   	String appid = appIdEdit.getText().toString();
               		String key      = keyEdit.getText().toString();
               		
               		// Only an empty string fails this test. Surrounding spaces are removed after
               		// it, so an all-space entry is stored as "". The dialog closes after this
               		// click either way.
               		if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(key)) {
               			
               			Toast.makeText(getActivity(), "app id或者密钥为空！！", Toast.LENGTH_LONG).show();
               			return;
               		}
               		
               		SettingsHelper.getSingleton(getActivity()).setTencentFanyijunAppid(appid.trim());
					SettingsHelper.getSingleton(getActivity()).setTencentFanyijunAppKey(key.trim());
					
					Toast.makeText(getActivity(), "保存成功！", Toast.LENGTH_LONG).show();
					
					// The test reads the id and key from settings and then hands them to
					// TranslatorFactory, so it must follow the setters above.
					runTest( getActivity().getApplicationContext());
                   }
               })
               .setNegativeButton("点击获取SecretId,SecretKey？", new DialogInterface.OnClickListener() {
               	  @Override
                   public void onClick(DialogInterface dialog, int id) {
               		  
               		  Intent intent = new Intent();     
              	      intent.setAction(Intent.ACTION_VIEW);     
              	      Uri uri = Uri.parse("https://jingyan.baidu.com/article/4f7d571270d1bd5a201927e6.html");     
              	      intent.setData(uri);
					startActivity(intent);
				}
			});    
        return builder.create();
    }
    
 @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        
    }

 /**
  * Re-reads the saved pair rather than using the dialog fields, publishes it through
  * TranslatorFactory, and translates a fixed sentence from "auto" into the target language in
  * settings. Success shows the result in a toast; failure shows and logs the code and message.
  */
 public final void runTest( final Context context) {
 		
 	 	String appid = SettingsHelper.getSingleton(getActivity()).getTencentFanyijunAppid();
 	 	String appkey =SettingsHelper.getSingleton(getActivity()).getTencentFanyijunAppKey();
 		// The translator takes no arguments: its signing reads the id and key from
 		// TranslatorFactory, so they are handed on there.
 		TranslatorFactory.TENCENT_AI_APPID = appid;
 		TranslatorFactory.TENCENT_AI_APP_KEY = appkey;
 		// Both static assignments have to happen before this construction and the trans call. They
 		// remain set after the test, until the next assignment replaces them.
 		TencentFanyijun translator = new TencentFanyijun();
 		translator.setCallBack(new TransCallBack() {

				@Override
				public void transFail(int code, String err) {
					LOG.d("getActivity()=" + getContext() + " code=" + code + "  " + "err-" + err);
					Toast.makeText(context, "翻译失败:" + code + "," + err, Toast.LENGTH_LONG).show();
				}

				@Override
				public void transSuccess(String result) {
					
					Toast.makeText(context, "翻译正常：" + result, Toast.LENGTH_LONG).show();
					
				}
			});
 		translator.trans("请支持开发者，使软件做的更好。", 
 						 "auto", 
 						 SettingsHelper.getSingleton(getContext()).getTransTo());
     	
     }
}
