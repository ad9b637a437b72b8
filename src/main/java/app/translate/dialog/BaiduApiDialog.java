/*
 * Lets the user enter and store an app id and key for BaiduTranslator, then checks them with one
 * live translation. onCreateDialog fills the two fields from SettingsHelper. The save button
 * writes the trimmed values back and then calls runTest, which builds a translator from the stored
 * settings rather than from the fields. Cancelling or dismissing the dialog reports to
 * dismissListener, so a host can react once the dialog is gone.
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
import com.lorvovio.publiclib.trans.baidu.BaiduTranslator;
import com.lorvovio.publiclib.utils.LOG;
import com.lorvovio.publiclib.utils.SettingsHelper;
import com.lorvovio.translate.R;

/**
 *百度翻译api设置
 */
public class BaiduApiDialog extends DialogFragment {

    /**
     * Public and assigned directly; when null, closing the dialog notifies no one.
     */
    public DialogInterface.OnDismissListener dismissListener;
    
    /**
     * Puts num in the arguments bundle so the value survives fragment recreation, unlike a
     * constructor argument.
     */
    public static BaiduApiDialog newInstance(int num) {
    	BaiduApiDialog frag = new BaiduApiDialog();
        Bundle args = new Bundle();
        args.putInt("num", num);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Forwards a cancel, such as the back key or a tap outside, to the same listener that
     * onDismiss uses.
     */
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
        View view = inflater.inflate(R.layout.set_baidu_api, null);
        
		final EditText appIdEdit = view.findViewById(R.id.app_id);
		final EditText keyEdit   = view.findViewById(R.id.key);
    	
		// The stored values prefill the fields, so reopening shows what was last saved, and saving
		// with no edits writes the same values again.
		String appidCache = SettingsHelper.getSingleton(getActivity()).getBaiduAPiAppid();
		String keyCache      = SettingsHelper.getSingleton(getActivity()).getBaiduAPiKey();
			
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
               		
               		// The check runs on the raw text, so a field holding only spaces passes and is
               		// saved as an empty string after trim. AlertDialog closes after any button
               		// click, so on this early return the warning toast shows but the dialog still
               		// closes.
               		if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(key)) {
               			
               			Toast.makeText(getActivity(), "app id或者密钥为空！！", Toast.LENGTH_LONG).show();
               			return;
               		}
               		
               		SettingsHelper.getSingleton(getActivity()).setBaiduAPiAppid(appid.trim());
					SettingsHelper.getSingleton(getActivity()).setBaiduAPiKey(key.trim());
					Toast.makeText(getActivity(), "保存成功！", Toast.LENGTH_LONG).show();
					
					// runTest reads the settings just written, so it must come after the two
					// setters. The application context is passed so the result toast does not need
					// this fragment's activity.
					runTest( getActivity().getApplicationContext());
                   }
               })
               .setNegativeButton("点击获取Appid密钥？", new DialogInterface.OnClickListener() {
               	  @Override
                   public void onClick(DialogInterface dialog, int id) {
               		  
               		  // Opens a help page in whatever app handles http view intents, usually a
               		  // browser.
               		  Intent intent = new Intent();     
              	      intent.setAction(Intent.ACTION_VIEW);     
              	      Uri uri = Uri.parse("http://jingyan.baidu.com/article/3f16e00305bb552591c10304.html");     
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
  * Sends a fixed sample sentence, with source "auto", to the target language chosen in settings,
  * and reports only by toast. On success the toast shows the translated text; on failure it shows
  * the code and message, which are also logged. The id and key come from SettingsHelper, not from
  * the dialog fields, so an unsaved edit is not what gets tested.
  */
 public final void runTest( final Context context) {
 		
 		BaiduTranslator translator = new BaiduTranslator(SettingsHelper.getSingleton(getActivity()).getBaiduAPiAppid(),
 															SettingsHelper.getSingleton(getActivity()).getBaiduAPiKey());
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
