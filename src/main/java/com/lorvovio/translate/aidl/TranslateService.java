/*
 * Accepts translate requests through a binder, picks the translator for source slot 1 and shows
 * the result or the failure as a long toast. On creation it also registers its binder with
 * TranslateServiceLocator, so callers in this process can use it without binding, and it clears
 * that entry on destruction. The settings are read on every request, so changes to the source or
 * the target language apply to the next call without restarting the service.
 */
package com.lorvovio.translate.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import app.translate.service.ITranslateService;
import translate.locator.TranslateServiceLocator;

import com.lorvovio.publiclib.Config;
import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.Translator;
import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.utils.SettingsHelper;

/**
 * Translates for other apps, which bind it through TranslateClient, with the first source; the
 * result is shown in a toast.
 */
public class TranslateService extends Service {

    public final ITranslateService.TranslateServiceStub mBinder = new ITranslateService.TranslateServiceStub() {
        @Override
        public void translate(String content) {
            // The settings are fetched on every call rather than cached, so a target language
            // changed on the settings screen is used right away.
            SettingsHelper settings = SettingsHelper.getSingleton(TranslateService.this);
            Translator translator = TranslatorFactory.getTranslator(TranslateService.this, settings.getTransSources(1));
            translator.setCallBack(new TransCallBack() {
                @Override
                public void transFail(int code, String msg) {
                    // A failure toast shows the translator's code and message after a fixed
                    // prefix.
                    Toast.makeText(TranslateService.this, "翻译失败:" + code + "," + msg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void transSuccess(String text) {
                    Toast.makeText(TranslateService.this, text, Toast.LENGTH_LONG).show();
                }
            });
            // The source language is always detected automatically; only the target comes from the
            // settings.
            translator.trans(content, Config.LANGUAGE_AUTO, settings.getTransTo());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the binder so that code in this process can reach the service through the
        // locator without binding.
        TranslateServiceLocator.setClient(mBinder);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Clears the registration before the service goes away, so the locator returns null
        // instead of a binder for a destroyed service.
        TranslateServiceLocator.setClient(null);
        super.onDestroy();
    }
}
