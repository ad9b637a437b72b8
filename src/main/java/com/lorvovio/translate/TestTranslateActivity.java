/*
 * A test screen that runs one sample Chinese sentence through every configured translator and
 * shows each result in its own row. refreshTranslations picks a random sample and clears the
 * container. Then, for each type in TranslatorConfig.ALL_TRANS, it inflates a row, attaches a
 * callback that appends success or failure lines to that row, and sends the request. The target
 * language comes from SettingsHelper, the source is always "zh", and the retry button reruns the
 * whole pass.
 */
package com.lorvovio.translate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovio.publiclib.TranslatorConfig;
import com.lorvovio.publiclib.trans.TransCallBack;
import com.lorvovio.publiclib.trans.Translator;
import com.lorvovio.publiclib.trans.TranslatorFactory;
import com.lorvovio.publiclib.utils.SettingsHelper;

import java.util.Random;

public class TestTranslateActivity extends BaseActivity {

    public LinearLayout container;

    /**
     * The first entry mixes full-width and ASCII punctuation to test how translators handle
     * symbols; the rest are short sentences.
     */
    public static final String[] sampleTexts = {
            "特殊符号，！@#￥%……&*（）——+/《》、；\"\"\"‘’!@#$%^&*()_+{}<>;''",
            "我爸是李刚。",
            "不管你信不信，我反正是信了。",
            "土豪，我们做朋友吧。",
            "我只想做个安静的美男子。",
            "世界那么大，我想去看看。",
            "老司机带带我。",
            "友谊的小船说翻就翻。",
            "扎心了，老铁。",
            "请开始你的表演。",
            "惊不惊喜？意不意外？",
            "贫穷限制了我的想象力。",
            "你的良心不会痛吗？",
            "真香，哈哈哈！"
    };

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so that a non-activity Context can also launch this screen.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, TestTranslateActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void retry(TestTranslateActivity activity) {
        activity.refreshTranslations();
    }

    public final void refreshTranslations() {
        container.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String to = SettingsHelper.getSingleton(this).getTransTo();
        // nextInt(sampleTexts.length) yields an index from 0 to 13 here, so any sample can be
        // picked, including the symbol line.
        Random r = new Random();
        String sampleText = sampleTexts[r.nextInt(sampleTexts.length)];
        ((TextView) findViewById(R.id.title)).setText(sampleText);
        for (int type : TranslatorConfig.ALL_TRANS) {
            String title = TranslatorFactory.getTransDesc(type);
            // Inflated without a parent, so the item root's layout_ attributes are not applied;
            // addView then gives it the container's default layout params.
            View v = layoutInflater.inflate(R.layout.activity_test_trans_item, null);
            final TextView content = v.findViewById(R.id.con);
            TextView textView = v.findViewById(R.id.title);
            textView.setText(title);
            Translator translator = TranslatorFactory.getTranslator(this, type);
            // Both callbacks append to this row's own TextView and add a newline only when it
            // already has text, so results stack one per line in the order the callbacks arrive.
            translator.setCallBack(new TransCallBack() {
                @Override
                public void transFail(int code, String msg) {
                    String text = content.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        text += "\n";
                    }
                    content.setText(text+ "错误：" + code + "," +msg);
                }

                @Override
                public void transSuccess(String translation) {
                    String text = content.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        text += "\n";
                    }
                    content.setText(text + "翻译：" + translation);
                }
            });
            // The same request is sent three times per translator, so a row can show up to three
            // lines, in whatever order the callbacks come back.
            translator.trans(sampleText, "zh", to);
            translator.trans(sampleText, "zh", to);
            translator.trans(sampleText, "zh", to);


            container.addView(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_trans);

        container = findViewById(R.id.main);

        refreshTranslations();


        Button retryBtn = findViewById(R.id.retry);
        retryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                retry(TestTranslateActivity.this);
            }

        });
    }
}
