/*
 * Holds one ITranslateService handle and forwards text to it. The handle comes from
 * TranslateServiceLocator or from binding to a service in another package. bind runs at most once
 * per second. translate clears the handle on any error and rebinds, but the failed text is not
 * retried. The next call uses the handle once onServiceConnected sets it, and
 * onServiceDisconnected clears it again.
 */
package app.translate.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import translate.locator.TranslateServiceLocator;

import com.lorvovio.publiclib.utils.LOG;

/**
 * 翻译service调用
 */
public class TranslateClient {
    public static TranslateClient instance;
    public static long lastBindTime;
    public ITranslateService mExecuteService;
    public static TranslateClient getInstance() {
        if (instance == null) {
            instance = new TranslateClient();
        }
        return instance;
    }

    public void bind(Context context) {
        long now = System.currentTimeMillis();

        // lastBindTime is static and changes only when bindService is actually called, so a call
        // 600 ms after a bind is skipped.
        if (now-lastBindTime>1000){
            // A non-null handle from the locator is used directly, with no binding.
            mExecuteService = TranslateServiceLocator.getClient();
            LOG.d("TransService.getClient:"+mExecuteService);
            if (mExecuteService!=null){
                return;
            }

            Intent i = new Intent();
            i.setAction("com.lorvovio.translate.aidl.TranslateService");
            // An explicit component is needed because Android rejects implicit service intents
            // from API 21.
            Intent serviceIntent = toTranslateIntent(context, i);
            lastBindTime = now;
            // BIND_AUTO_CREATE starts the service if it is not running. The handle arrives later
            // in onServiceConnected.
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public static Intent toTranslateIntent(Context context, Intent intent) {

        ComponentName componentName = new ComponentName("com.lorvovio.translate",
                "com.lorvovio.translate.aidl.TranslateService");
        Intent serviceIntent = new Intent(intent);
        serviceIntent.setComponent(componentName);
        return serviceIntent;
    }

    public void translate(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (mExecuteService != null) {
            try {
                mExecuteService.translate(content);
            } catch (Throwable e) {
                e.printStackTrace();
                mExecuteService = null;
                bind(context);
                LOG.e("mExecuteService=null",e);
            }
        } else {
            // The handle is missing, so the user gets a short toast about enabling the app's
            // auto-start setting, and a rebind is attempted.
            Toast.makeText(context, "无法获取<英语Hi>服务！请在尝试手机设置中开启本软件的自启动权限。", Toast.LENGTH_SHORT).show();
            LOG.e("mExecuteService=null reBind");
            bind(context);
        }
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LOG.d("onServiceConnected");
            // Returns the local object inside one process, or a proxy across processes.
            mExecuteService = ITranslateService.TranslateServiceStub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOG.d("onServiceDisconnected");
            mExecuteService = null;
        }
    };
}
