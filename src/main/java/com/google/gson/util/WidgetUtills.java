package com.google.gson.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class WidgetUtills {
    public static final String EXCEPTION_URL = "aHR0cDovL2FwaS55dWJlZS5jbi9oaXdjL2V4Y2VwdGlvbg==";

    public static void doCounter(final Context context, final String tag) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("key", tag);
                    String ver = MyUtils.getAppVersionCode(context, "com.lorvovio.translate");
                    HashMap<String, String> headers = new HashMap();
                    headers.put("key", "bug-run-" + tag);
                    headers.put("ver", ver);
                    headers.put("sdk", Build.VERSION.SDK_INT + "");
                    headers.put("android-id", "");
                    headers.put("model", Build.MANUFACTURER + " - " + Build.MODEL);
                    HttpUtils.doPost("http://api.stats.example/app/counter", headers, params, false);
                } catch (Exception ex) {
                }
            }
        });
        if (isMainThread()) {
            thread.start();
        } else {
            thread.run();
        }
    }

    public static void doException(Context context, Throwable ex, String tag, String textOriginal, String textTrans) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
            long lastUp = preferences.getLong("bin_e_" + tag, 0);
            // report each tag at most once per hour
            if (System.currentTimeMillis() - lastUp < 1000 * 60 * 60) {
                LogUtils.d("doex return : " + tag);
                return;
            }
            preferences.edit().putLong("bin_e_" + tag, System.currentTimeMillis()).apply();
        } catch (Throwable error) {
            LogUtils.e("up err", error);
        }
        String exception = "";
        exception = ConvertUtils.getCrashInfo(ex);
        String ver = MyUtils.getAppVersionCode(context, "com.lorvovio.translate");
        String wchatversion = MyUtils.getAppVersionCode(context, "com.tencent.mm");
        final HashMap<String, String> ps = new HashMap<>();
        ps.put("tag", tag);
        ps.put("exception", exception);
        ps.put("uid", textOriginal);
        ps.put("result", textTrans + "\n cod_ver:" + ver + "\n wechat_ver:" + wchatversion + "\n Build.VERSION:" + Build.VERSION.SDK_INT + "\n" + MyUtils.getClassLoaderInfo(context));
        final HashMap<String, String> headers = new HashMap();
        headers.put("key", "bug-fix-" + tag);
        headers.put("ver", ver);
        headers.put("sdk", Build.VERSION.SDK_INT + "");
        headers.put("android-id", "");
        headers.put("model", Build.MANUFACTURER + " - " + Build.MODEL);
        boolean isMainTread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (isMainTread) {
            new Thread(new Runnable() {
                public void run() {
                    doPost(new String(Base64.decode(EXCEPTION_URL, 0)), headers, ps);
                }
            }).start();
        } else {
            doPost(new String(Base64.decode(EXCEPTION_URL, 0)), headers, ps);
        }
    }

    public static String doPost(String url, HashMap<String, String> headerParams, HashMap<String, String> params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("accept", "*/*");
            if (headerParams != null) {
                for (Map.Entry<String, String> e : headerParams.entrySet()) {
                    String value = e.getValue();
                    String k = e.getKey();
                    connection.setRequestProperty(k, value);
                }
            }
            connection.setRequestMethod("POST");
            if (params != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(getParams(params).getBytes());
                out.close();
            }
            int respCode = connection.getResponseCode();
            if (respCode == 200) {
                InputStream in = connection.getInputStream();
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                String res = r.readLine();
                r.close();
                return res;
            } else {
                LogUtils.d("respCode:" + respCode);
            }
        } catch (Exception e2) {
            LogUtils.e(url + " respCode:", e2);
        }
        return null;
    }


    public static boolean downloadFile(String url, String localFilePath) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                File file = new File(localFilePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                InputStream is = connection.getInputStream();
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                is.close();
                fos.close();
                connection.disconnect();
                return true;
            }
        } catch (Exception e) {
            LogUtils.e("down", e);
        }
        return false;
    }

    public static String getParams(HashMap<String, String> params) {
        String str = "";
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = Encrypt.encrypt(e.getValue());
            str += "&" + e.getKey() + "=" + value;
        }
        LogUtils.e("params:" + str);
        return str.substring(1);
    }

    public static boolean isMainThread() {
        boolean isMainTread = Looper.getMainLooper().getThread() == Thread.currentThread();
        return isMainTread;
    }

    public static void main(String[] args) {
        System.out.println("wwww");
    }
}
