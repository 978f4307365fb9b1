/*
 * Shows a fixed page of bullet-comment rules for live rooms. initView sets the title, formatted
 * with the app name. initData builds one styled text from an intro paragraph, eight numbered rules
 * and a closing paragraph. bindEvent lets title bar actions 1 and 2 close the page.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class DqLiveRuleActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView ruleContentText;
    public static void start(Context context) {
        Intent intent = new Intent(context, DqLiveRuleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Makes the whole text bold and colours it with the skin colour resource. The exclusive flags
     * keep both styles from spreading to text appended next to it, so the intro and closing
     * paragraphs stay plain.
     */
    private SpannableString buildRuleSpan(String text){
        SpannableString stringSpan = new SpannableString(text);
        stringSpan.setSpan(new StyleSpan(Typeface.BOLD),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour is looked up through SkinCompatResources on each call rather than cached.
        int color = SkinCompatResources.getColor(DqLiveRuleActivity.this, R.color.skin_2C2A29_E5FFFFFF);
        stringSpan.setSpan(new ForegroundColorSpan(color),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringSpan;
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
               // Action codes 1 and 2 both close the page.
               if(action == 2 || action == 1){
                   finish();
               }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_ne;
    }

    @Override
    protected void initData() {
        // The app name is inserted into rule 6.
        String appName = AppUtils.getAppName();
        // Only the numbered rules go through buildRuleSpan; the intro and closing paragraphs are
        // appended as plain text. Each rule starts and ends with a newline, which leaves a blank
        // line between items.
        SpannableStringBuilder ruleBuilder = new SpannableStringBuilder();
        ruleBuilder.append("    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定，" +
                " 望大家严格遵守，共创和谐文明的直播氛围。\n");
        ruleBuilder.append(buildRuleSpan("\n1、严禁发送广告类弹幕；\n"));
        ruleBuilder.append(buildRuleSpan("\n2、严禁发送涉政、反动言论类弹幕；\n"));
        ruleBuilder.append(buildRuleSpan("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));
        ruleBuilder.append(buildRuleSpan("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));
        ruleBuilder.append(buildRuleSpan("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));
        ruleBuilder.append(buildRuleSpan("\n6、严禁假冒"+appName+"官方工作人员发送弹幕；\n"));
        ruleBuilder.append(buildRuleSpan("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));
        ruleBuilder.append(buildRuleSpan("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));
        ruleBuilder.append("\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，积极举报，共同建立一个纯净文明的直播平台。");
        ruleContentText.setText(ruleBuilder);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        // The title string h_8d is formatted with the app name as its argument.
        String title =  AppUtils.getFormattedString(R.string.h_8d,AppUtils.getAppName());
        titleBar.setCenterTitle(title);
        ruleContentText = findViewById(R.id.tv_rule_content);
    }

    @Override
    protected void processClick(View view) {

    }
}
