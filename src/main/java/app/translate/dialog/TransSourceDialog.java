/*
 * Lets the user choose which translator fills slot num (1 or 2) and saves the choice as soon as a
 * radio button is picked. onCreate works out the other slot. onCreateView adds one radio button
 * per type in TranslatorConfig.ALL_TRANS plus a "none" button, and marks the stored choice. The
 * change listener refuses a type already held by the other slot, and refuses BAIDU_API while its
 * credentials are unset; otherwise it saves through SettingsHelper and dismisses.
 */
package app.translate.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lorvovio.publiclib.TranslatorConfig;
import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.utils.LOG;
import com.lorvovio.publiclib.utils.SettingsHelper;
import com.lorvovio.translate.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置翻译源
 */
public class TransSourceDialog extends DialogFragment {

    public DialogInterface.OnDismissListener dismissListener;
    // the other slot, whose source must not be chosen again here
    public int otherSlot;
	/**
	 * Starts at 1 but is overwritten in onCreate from the arguments, after which it names the slot
	 * being edited.
	 */
	public int num = 1;
    public static TransSourceDialog newInstance(int num) {
    	TransSourceDialog frag = new TransSourceDialog();
        Bundle args = new Bundle();
        args.putInt("num", num);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Has the same effect as assigning the public field.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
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
    	// Any slot other than 1 is treated as slot 2. For example, num=1 gives otherSlot=2 and
    	// num=2 gives otherSlot=1.
    	num = getArguments().getInt("num");
        // Relies on the bundle from newInstance; without arguments, getArguments() returns null.
        if (num == 1) {
        	otherSlot = 2;
        } else {
        	otherSlot = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // requestWindowFeature must run before the dialog's content is set, which happens after
       // onCreateView returns.
       getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

       View view = inflater.inflate(R.layout.chose_trans_sources, container);
       RadioButton nullTrans = view.findViewById(R.id.null_trans);
       // Slot 1 hides the none button so it cannot be left without a source; slot 2 can be
       // cleared.
       if (num == 1) {
    	   nullTrans.setVisibility(View.GONE);
       }
       // Id 0 makes choosing none arrive in onCheckedChanged as checkedId 0, which is then stored
       // like any type.
       nullTrans.setId(0);
       RadioGroup transChoice = view.findViewById(R.id.trans_choice);
       Map<Integer, RadioButton> buttons = new HashMap<Integer, RadioButton>();
       buttons.put(0, nullTrans);
       for (int i = 0; i < TranslatorConfig.ALL_TRANS.length; i++)
       {
    	   int type = TranslatorConfig.ALL_TRANS[i];
    	   String desc = TranslatorFactory.getTransDesc(type);
    	   RadioButton button = (RadioButton) inflater.inflate(R.layout.chose_trans_sources_item, null);
    	   // With the type constant as the view id, checkedId in the listener is the type itself,
    	   // so no lookup from view to type is needed.
    	   button.setId(type);
    	   button.setText(desc);
    	   button.setChecked(false);
    	   buttons.put(type, button);
    	   transChoice.addView(button);
       }
       
       transChoice.clearCheck();
       int current = SettingsHelper.getSingleton(getActivity()).getTransSources(num);
       // A stored value with no matching button, such as a type no longer in ALL_TRANS, falls back
       // to the none button.
       RadioButton checkedButton = buttons.containsKey(current) ? buttons.get(current) : nullTrans;
       // This runs before the listener is attached below, so marking the current choice does not
       // trigger a save.
       checkedButton.setChecked(true);
       
       transChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
 		
 		@Override
 		public void onCheckedChanged(RadioGroup group, int checkedId) {
 			//设置之前检查下当前状态
 			if (SettingsHelper.getSingleton(getActivity()).getTransSources(otherSlot) == checkedId) {
 				//第一和第二翻译源 不能设置相同。
 				Toast.makeText(getActivity(), "第一和第二翻译源 不能设置相同。", Toast.LENGTH_LONG).show();
 				// Nothing is saved on refusal, and the dialog stays open for another pick.
 				return;
 			}
 			
 			// Baidu needs its app id and key first
 			if (checkedId == TranslatorConfig.BAIDU_API) {
 				// Only BAIDU_API has its credentials checked here; every other type is saved
 				// without such a check.
 				String appId = SettingsHelper.getSingleton(getActivity()).getBaiduAPiAppid();
 				String appKey = SettingsHelper.getSingleton(getActivity()).getBaiduAPiKey();
 				if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
 					Toast.makeText(getActivity(), "请先设置百度翻译APP ID和密钥!!", Toast.LENGTH_LONG).show();
 					
 					return;
 				}
 			}
 			
 			
 			LOG.d("check id:" + checkedId);
 			// Example: editing slot 2 while slot 1 holds type A, tapping type B stores B for slot
 			// 2. dismiss() then runs onDismiss, which notifies the listener.
 			SettingsHelper.getSingleton(getActivity()).setTransSources(num, checkedId);
			Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_LONG).show();
			dismiss();
 			
 		}

	});
        return view;
    }

 @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        
    }

}
