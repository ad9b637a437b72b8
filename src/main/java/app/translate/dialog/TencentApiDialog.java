/*
 * Lets the user store the id and key used by NewTencentTranslator and then proves them with a
 * sample translation. onCreateDialog prefills both fields from SettingsHelper's Tencent API
 * entries. The save button stores the trimmed text and then runs runTest. runTest reads the values
 * back from settings, so it depends on the save having happened first. The other button opens a
 * help page. Cancel and dismiss both reach dismissListener.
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
import com.lorvovio.publiclib.trans.tencentnew.NewTencentTranslator;
import com.lorvovio.publiclib.utils.LOG;
import com.lorvovio.publiclib.utils.SettingsHelper;
import com.lorvovio.translate.R;

/**
 *腾讯翻译api设置
 */
public class TencentApiDialog extends DialogFragment {

    /**
     * Assigned directly by whoever shows the dialog; null silences both cancel and dismiss.
     */
    public DialogInterface.OnDismissListener dismissListener;
    
    /**
     * Stores num in the arguments bundle, which the framework keeps across fragment recreation.
     */
    public static TencentApiDialog newInstance(int num) {
    	TencentApiDialog frag = new TencentApiDialog();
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
        View view = inflater.inflate(R.layout.set_tencent_api, null);
        
		final EditText appIdEdit = view.findViewById(R.id.app_id);
		final EditText keyEdit   = view.findViewById(R.id.key);
    	
		// Prefilling from settings means the dialog always opens on the last saved pair, not on
		// what was typed before a cancel.
		String appidCache = SettingsHelper.getSingleton(getActivity()).getTencentAPiAppid();
		String keyCache      = SettingsHelper.getSingleton(getActivity()).getTencentAPiKey();
			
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
               		
               		// Emptiness is tested before trimming, so "  " passes and is stored as "". The
               		// button closes the dialog even when this branch returns early, since
               		// AlertDialog buttons dismiss after their click handler.
               		if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(key)) {
               			
               			Toast.makeText(getActivity(), "app id或者密钥为空！！", Toast.LENGTH_LONG).show();
               			return;
               		}
               		
               		SettingsHelper.getSingleton(getActivity()).setTencentAPiAppid(appid.trim());
					SettingsHelper.getSingleton(getActivity()).setTencentAPiKey(key.trim());
					Toast.makeText(getActivity(), "保存成功！", Toast.LENGTH_LONG).show();
					
					// Must follow the two setters because runTest takes its id and key from
					// settings. The application context keeps the result toast independent of this
					// fragment's activity.
					runTest( getActivity().getApplicationContext());
                   }
               })
               .setNegativeButton("点击获取SecretId,SecretKey？", new DialogInterface.OnClickListener() {
               	  @Override
                   public void onClick(DialogInterface dialog, int id) {
               		  
               		  Intent intent = new Intent();     
              	      intent.setAction(Intent.ACTION_VIEW);     
              	      Uri uri = Uri.parse("https://jingyan.baidu.com/article/8065f87f5d018f2330249853.html");     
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
  * Builds a fresh NewTencentTranslator from the saved pair for each call, then translates a fixed
  * sentence from "auto" to the target language in settings. The outcome is shown only as a toast
  * on the given context: the translation on success, or the error code and text on failure, which
  * are also logged.
  */
 public final void runTest( final Context context) {
 		
 	 	String appid = SettingsHelper.getSingleton(getActivity()).getTencentAPiAppid();
 	 	String appkey =SettingsHelper.getSingleton(getActivity()).getTencentAPiKey();
 		NewTencentTranslator translator = new NewTencentTranslator(appid,appkey);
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
