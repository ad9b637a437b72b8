/*
 * Hosts the app's preference screens. The activity inflates a container and, on first creation
 * only, puts a MainSettingsFragment into it. That fragment ties each switch and entry from
 * pref_setting to SettingsHelper, shell commands, dialogs or other activities. The static
 * mSettingsFragment is shared by the activity and the fragment: the fragment assigns itself in
 * onCreate, the hot-questions entry hides it and adds a HotbugFragment on the back stack, and
 * onKeyDown pops that stack and shows it again. The source dialogs report back through a dismiss
 * listener that refreshes the source summaries, and onResume refreshes them too.
 */
package com.lorvovio.translate;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;

import app.translate.dialog.BaiduApiDialog;
import app.translate.dialog.TencentApiDialog;
import app.translate.dialog.TencentFanyijunDialog;
import app.translate.dialog.TransSourceDialog;
import app.translate.service.TranslateClient;
import app.text.LogcatManager;
import app.text.RetryTask;
import app.text.ShellUtils;

import com.google.gson.util.MyUtils;
import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.utils.SettingsHelper;
import com.tencent.bugly.beta.Beta;

import java.util.List;

public class SettingsActivity extends BaseActivity {

    /**
     * The list that is shown, also the one the FragmentManager restores after recreation. onKeyDown
     * and the hot-questions click use this reference to show and hide the main settings list.
     */
    public static MainSettingsFragment mSettingsFragment;

    /**
     * Writes the current INDEX to the log and returns the constant 0; it reads no package or build
     * data.
     */
    public static final int getVersion(){
        Log.i("SettingsActivity","getVersion :" + INDEX );
       return 0;
    }

    /**
     * In the code shown, this is only read by getVersion, for logging.
     */
    public static int INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // With a saved state, the FragmentManager has already re-added the old fragment, so
        // creating another here would stack a second copy. On that path mSettingsFragment is set
        // again by the restored fragment's own onCreate.
        if (savedInstanceState == null) {
            mSettingsFragment = new MainSettingsFragment();
            replaceFragment(R.id.settings_container, mSettingsFragment);
        }

    }

    /**
     * Disables the component named LaunchActivity's class name plus "Alias", which is how the
     * hide-icon switch takes effect; LaunchActivity itself is not touched. DONT_KILL_APP keeps the
     * running process, including this screen, alive after the change.
     */
    private void hideIcon() {
        PackageManager pm = getPackageManager();
        ComponentName cn = new ComponentName(this,
                LaunchActivity.class.getName() + "Alias");

        pm.setComponentEnabledSetting(cn,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Counts the icon as hidden for any state other than DEFAULT or ENABLED, so each disabled
     * state reads as hidden. An alias that was never toggled reports DEFAULT and counts as shown.
     */
    private boolean isHideIcon() {
        PackageManager pm = getPackageManager();
        ComponentName cn = new ComponentName(this,
                LaunchActivity.class.getName() + "Alias");

        int state = pm.getComponentEnabledSetting(cn);

        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
                state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return false;
        }

        return true;
    }

    /**
     * Recolours the whole current title by wrapping it in a span from 0 to its length. The colour
     * is an ARGB int such as 0xFFFF4444 used below, where the leading FF makes it opaque. A title
     * set later replaces the span.
     */
    private void setPreferenceTextColor(Preference preference,int color){
        Spannable span = new SpannableString(preference.getTitle());
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), 0);
        preference.setTitle(span);
    }

    /**
     * Mirror of hideIcon, but it sets ENABLED explicitly rather than going back to DEFAULT;
     * isHideIcon reads both as shown.
     */
    private void showIcon() {
        PackageManager pm = getPackageManager();
        ComponentName cn = new ComponentName(this,
                LaunchActivity.class.getName() + "Alias");

        pm.setComponentEnabledSetting(cn,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back gets special handling only while the hot-questions fragment sits on the back stack.
        // Popping removes it, but the main list was hidden in a separate transaction that is not
        // on the stack, so it must be shown again by hand. With an empty stack, Back goes to the
        // superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
                getFragmentManager().beginTransaction().show(mSettingsFragment).commit();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Commits without adding to the back stack, so the first screen never makes onKeyDown's pop
     * branch run.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void replaceFragment(int frameId, Fragment f) {
        getFragmentManager().beginTransaction().replace(frameId, f).commit();
    }


    /**
     * Main preference list. onCreate looks up each entry by key from pref_setting and attaches a
     * listener. Switches are seeded from SettingsHelper and write back to it. Plain entries toast,
     * run shell commands, open dialogs, pages or activities. findPreference returns null for a key
     * absent from the XML, and every lookup here is used at once, so those keys must stay in the
     * XML.
     */
    public static class MainSettingsFragment extends PreferenceFragment {

        public RetryTask logSwitch = new RetryTask(6);//点击计数达到上限后显示日志设置入口
        /**
         * Created on the first hot-questions click and reused afterwards, so each later click adds
         * the same instance again.
         */
        public HotbugFragment hotbugFragment;

        /**
         * Cast from getActivity in onCreate, so this fragment must only be attached to a
         * SettingsActivity. Listeners use it for the private icon helpers, title colouring, toasts
         * and the support fragment manager.
         */
        public SettingsActivity settingsActivity;

        /**
         * Shared by both source dialogs, so closing either one reloads both source summaries from
         * the stored values.
         */
        public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateTransSummaries();
            }
        };

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            settingsActivity = (SettingsActivity) getActivity();
            // Reassigning the static here, and not only in the activity, keeps it pointing at the
            // live instance after a recreation in which the activity skips creating one.
            mSettingsFragment = this;

            final PreferenceManager preferenceManager = getPreferenceManager();
            // Set before the XML is inflated, so the preferences created from it use a private
            // preferences file.
            preferenceManager.setSharedPreferencesMode(Context.MODE_PRIVATE);
            addPreferencesFromResource(R.xml.pref_setting);

            final SwitchPreference mSPOpen = (SwitchPreference) findPreference("open");
            final SwitchPreference mSPOpenOther = (SwitchPreference) findPreference("open_other");
            final SwitchPreference mSPOpenQQ = (SwitchPreference) findPreference("open_qq");
            final SwitchPreference mSPOpenQQFirstTrans = (SwitchPreference) findPreference("open_qq_trans_frist");

             //QQ
            mSPOpenQQ.setChecked(SettingsHelper.getSingleton(getActivity()).getIsOpenQQ());
            // The new state goes into SettingsHelper. The toast says it applies only once the
            // messaging apps are force-stopped, so nothing here pushes it to them directly.
            mSPOpenQQ.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    SettingsHelper.getSingleton(getActivity()).setOpenQQ((Boolean) value);
                    settingsActivity.toastLong("设置中，强行停止微信或QQ后生效。");
                    // Returning true lets the switch keep the new value; returning false would
                    // reject the change and leave the switch as it was.
                    return true;
                }

            });
            mSPOpenQQFirstTrans.setChecked(SettingsHelper.getSingleton(getActivity()).getIsOpenQQFristTrans());
            mSPOpenQQFirstTrans.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    SettingsHelper.getSingleton(getActivity()).setOpenQQFristTrans((Boolean) value);
                    settingsActivity.toastLong("强行停止QQ后生效。");
                    return true;
                }

            });
//隐藏桌面图标
            final SwitchPreference mSPhideAppIcon = (SwitchPreference) findPreference("hide_app_icon");
            // The switch mirrors the component state read from the package manager rather than any
            // stored value, so it matches what the alias is actually set to.
            if(settingsActivity.isHideIcon()){
                mSPhideAppIcon.setChecked(true);
            }else{
                mSPhideAppIcon.setChecked(false);
            }
            mSPhideAppIcon.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    // value is the switch's new checked state: true hides the icon, false shows
                    // it.
                    boolean isHide = (Boolean) value;
                    if (!isHide) {
                        settingsActivity.showIcon();
                    } else {
                        settingsActivity.hideIcon();
                    }
                    return true;
                }
            });

//微信翻译
            mSPOpen.setChecked(SettingsHelper.getSingleton(getActivity()).getIsOpen());
            mSPOpen.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    SettingsHelper.getSingleton(getActivity()).setOpen((Boolean) value);
                    return true;
                }

            });

            //其它开关
            mSPOpenOther.setChecked(SettingsHelper.getSingleton(getActivity()).getIsOpenOther());
            mSPOpenOther.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    SettingsHelper.getSingleton(getActivity()).setOpenOther((Boolean) value);
                    return true;
                }

            });

            //关于作者
            {
                final Preference about = findPreference("author");
                about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        ((BaseActivity) getActivity()).toast("学，无止境！");
                        // Binds TranslateClient to this activity first, then in the same click
                        // asks it to translate the fixed word "Book".
                        TranslateClient.getInstance().bind(getActivity());
                        TranslateClient.getInstance().translate(getActivity(),"Book");
                        return true;
                    }

                });
            }

            //意见反馈
            {
                final Preference fankui = findPreference("fankui");
                fankui.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        ((BaseActivity) getActivity()).toast("请加入QQ群：100000000");
                        return true;
                    }

                });
            }

            //热门问题
            final Preference hotbug = findPreference("hotbug");
            // Replaces whatever title the XML gives this entry with fixed text in opaque red.
            Spannable span = new SpannableString("热门问题");
            span.setSpan(new ForegroundColorSpan(0xFFFF4444), 0, span.length(), 0);
            hotbug.setTitle(span);
            hotbug.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // Reuses the existing fragment if one was already created, instead of building
                    // a new one on each click.
                    if (hotbugFragment == null) {
                        hotbugFragment = new HotbugFragment();
                    }

                    // Hide and add are two separate commits, and only the add goes on the back
                    // stack. Popping therefore does not undo the hide, which is why onKeyDown
                    // shows the list again.
                    getFragmentManager().beginTransaction().hide(mSettingsFragment).commit();
                    getFragmentManager().beginTransaction().add(R.id.settings_container, hotbugFragment)
                            .addToBackStack(null).commit();

                    return true;
                }

            });

            //微信群
            final Preference groupWechat = findPreference("wechat_group");
            // Keeps the XML title text and only recolours it green with 0xFF66CD00.
            Spannable groupTitle = new SpannableString(groupWechat.getTitle());
            groupTitle.setSpan(new ForegroundColorSpan(0xFF66CD00), 0, groupTitle.length(), 0);
            groupWechat.setTitle(groupTitle);

            //更新
            final Preference checkUpdate = findPreference("gengxin");
            // The title shows the installed version code, looked up for this app's own package
            // name.
            checkUpdate.setTitle("检测更新(" + MyUtils.getAppVersionCode(getActivity(),getActivity().getPackageName()) + ")");
            checkUpdate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Beta.checkUpgrade();//手动检查更新
                    return true;
                }

            });

            // log is detached from the screen further down and only added back by the share
            // handler. logOpen and logClose are wired here all the same.
            final Preference logOpen = findPreference("logOpen");
            final Preference logClose = findPreference("logClose");
            final Preference log = findPreference("log");
            logOpen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //先kill点进程：adb shell am force-stop com.tencent.mm
                    try {
                        // Force-stops the target app's package through ShellUtils before capture
                        // starts. Any exception is only printed, so capture starts even if this
                        // step fails.
                        String[] cmds = new String[] {"am force-stop " + "com.tencent.mm"};
                        Log.d("dev","am force-stop  : " + cmds[0]);
                        Log.d("dev","am force-stop  : result = " + ShellUtils.execute(cmds, true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogcatManager.getInstance(getActivity()).startLogcatCapture();

                    try {
                        // Gives the capture process 200 ms to appear before the process list is
                        // read. This runs on the click thread, so the screen waits for that time;
                        // an interrupt only cuts the wait short.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //如果调用了startLogcatCapture，就判断是否开启了logcat进程
                    String tip = "没有检测到日志收集进程，请多尝试几次！注意需要root。";
                    // The tip keeps the failure text unless some logcat process has parent pid
                    // "1". The loop stops at the first match, and an empty list leaves the failure
                    // text.
                    List<LogcatManager.ProcessInfo> processInfoList = LogcatManager.getLogcatProcesses();
                    for(int i = 0; i < processInfoList.size(); i++) {
                        LogcatManager.ProcessInfo processInfo = processInfoList.get(i);
                        if(processInfo.ppid.equals("1")) {
                            tip = "开始收集！文件目录：" + LogcatManager.logFilePath;
                            break;
                        }
                    }
                    ((BaseActivity)getActivity()).toast(tip);
                    return true;
                }
            });

            logClose.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The "closed" toast is shown right after killLogcat, with no check that the
                    // process has ended.
                    LogcatManager.getInstance(getActivity()).killLogcat();
                    ((BaseActivity)getActivity()).toast("已经关闭");
                    return true;
                }
            });

            //点击强行停止微信
            final Preference chmodSo = findPreference("chmodso");
            chmodSo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //先kill点进程：adb shell am force-stop com.tencent.mm
                    try {
                        // Same force-stop as the log-open entry but without capture afterwards.
                        // The toast appears whether or not the command succeeded.
                        String[] cmds = new String[] {"am force-stop " + "com.tencent.mm"};
                        Log.d("dev","am force-stop  : " + cmds[0]);
                        Log.d("dev","am force-stop  : result = " + ShellUtils.execute(cmds, true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((BaseActivity)getActivity()).toast("请重启微信试试。");
                    return true;
                }
            });

            //是否打开QQ相关日志
            final SwitchPreference openQQLog = (SwitchPreference) findPreference("open_qq_log");
            openQQLog.setChecked(SettingsHelper.getSingleton(getActivity()).getIsOpenQQLog());
            openQQLog.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    SettingsHelper.getSingleton(getActivity()).setOpenQQLog((Boolean) value);
                    return true;
                }

            });

            // The entry is removed at startup, but the reference stays in log, so the share
            // handler can add this same instance back.
            getPreferenceScreen().removePreference(log);

            final Preference share = findPreference("share");
            share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ((BaseActivity) getActivity()).toast("暂不支持，请自己想办法^_^");
                    // Each share click advances logSwitch. Once isMaxReached is true, that click
                    // and every later one call addPreference with the same log instance.
                    logSwitch.start();
                    if (logSwitch.isMaxReached()) {
                        getPreferenceScreen().addPreference(log);
                    }
                    return true;
                }

            });

            {
                //打赏支持
                final Preference support = findPreference("alipay");
                Spannable supportTitle = new SpannableString("打赏(支持作者)");
                supportTitle.setSpan(new ForegroundColorSpan(0xFFFF4444), 0, supportTitle.length(), 0);
                support.setTitle(supportTitle);
                support.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        //用浏览器打开指定页面。
                        String url = "http://api.example/support"; //要跳转的网页
                        // Opens the page through ACTION_VIEW. startActivity throws
                        // ActivityNotFoundException if no installed app can handle the link.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }

                });
            }


            //第一源设置
            final Preference firstTrans = findPreference("f_trans");
            firstTrans.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // newInstance(1) and newInstance(2) choose the first and second source slots,
                    // the same indexes updateTransSummaries passes to getTransSources. The dialog
                    // goes on the activity's support fragment manager, not this fragment's
                    // platform one.
                    TransSourceDialog dlg = TransSourceDialog.newInstance(1);
                    dlg.setDismissListener(dismissListener);
                    dlg.show(settingsActivity.getSupportFragmentManager(), "f_trans");
                    return true;
                }

            });

            //第二源设置
            final Preference tTrans = findPreference("t_trans");
            tTrans.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    TransSourceDialog dlg = TransSourceDialog.newInstance(2);
                    dlg.setDismissListener(dismissListener);
                    dlg.show(settingsActivity.getSupportFragmentManager(), "t_trans");
                    return true;
                }

            });

            //翻译到
            EditTextPreference transTo = (EditTextPreference)findPreference("trans_to");
            // The text is seeded from SettingsHelper on each creation, and an accepted edit is
            // saved back there as a String.
            settingsActivity.setPreferenceTextColor(transTo,0xFFFF4444);
            transTo.setText(SettingsHelper.getSingleton(getActivity()).getTransTo());
            transTo.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    SettingsHelper.getSingleton(getActivity()).setTransTo((String) value);
                    return true;
                }

            });

            //百度key设置
            final Preference baiduKey = findPreference("baidu_key");
            settingsActivity.setPreferenceTextColor(baiduKey,0xFFFF4444);
            baiduKey.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The key dialogs get no dismiss listener, so closing them leaves the source
                    // summaries unchanged until the next onResume.
                    BaiduApiDialog.newInstance(0).show(settingsActivity.getSupportFragmentManager(),"set_baidu");
                    return true;
                }

            });

            //腾讯key设置
            final Preference tencentTmtKey = findPreference("tencent_tmt_key");
            settingsActivity.setPreferenceTextColor(tencentTmtKey,0xFFFF4444);
            tencentTmtKey.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    TencentApiDialog.newInstance(1).show(settingsActivity.getSupportFragmentManager(),"set_tencent_tmt");
                    return true;
                }

            });

            //腾讯翻译君key设置
            final Preference tencentFanyijunKey = findPreference("tencent_fanyijun_key");
            settingsActivity.setPreferenceTextColor(tencentFanyijunKey,0xFFFF4444);
            tencentFanyijunKey.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    TencentFanyijunDialog.newInstance(2).show(settingsActivity.getSupportFragmentManager(),"set_tencent_fanyijun");
                    return true;
                }

            });

            //测试翻译设置
            final Preference testTrans = findPreference("test_trans");
            settingsActivity.setPreferenceTextColor(testTrans,0xFFFF4444);
            testTrans.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // start adds FLAG_ACTIVITY_NEW_TASK, so the test screen can be launched from
                    // this fragment's activity or any other Context.
                    TestTranslateActivity.start(getActivity());
                    return true;
                }

            });
        }

        /**
         * Reads the stored source id for slots 1 and 2 and shows each one's description from
         * TranslatorFactory as the summary of f_trans and t_trans.
         */
        public final void updateTransSummaries() {
            int firstTrans = SettingsHelper.getSingleton(getActivity()).getTransSources(1);
            int secondTrans = SettingsHelper.getSingleton(getActivity()).getTransSources(2);

            final Preference firstTransPreference = findPreference("f_trans");
            firstTransPreference.setSummary(TranslatorFactory.getTransDesc(firstTrans));

            final Preference tTrans = findPreference("t_trans");
            tTrans.setSummary(TranslatorFactory.getTransDesc(secondTrans));
        }

        @Override
        public void onResume() {
            super.onResume();
            // Refreshing here covers the first display and any change made while the screen was
            // away; the dismiss listener covers changes made while it stays visible.
            updateTransSummaries();
        }

    }

    /**
     * Secondary list from pref_hotbug, shown over the hidden main list. Its only wired entry opens
     * an external article in a browser through ACTION_VIEW.
     */
    public static class HotbugFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final PreferenceManager preferenceManager = getPreferenceManager();
            preferenceManager.setSharedPreferencesMode(Context.MODE_PRIVATE);
            addPreferencesFromResource(R.xml.pref_hotbug);

            {
                final Preference faq = findPreference("xpoesd");
                faq.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        String url = "http://jingyan.baidu.com/article/5d6edee22ea78299eadeecaa.html"; //要跳转的网页
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                });
            }
        }
    }
}
