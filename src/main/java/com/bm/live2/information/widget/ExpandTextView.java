/*
 * Shows text cut to a line limit, ending in "..." and a tappable expand label, and switches to the
 * full text with a collapse label. setCloseText measures the text with buildLayout and trims it
 * until the ellipsis and label fit. Tapping expand lifts the line limit and calls setExpandText.
 * Tapping collapse restores collapsedMaxLines and calls setCloseText on the stored fullText.
 * buildLayout takes its width from textWidth, which stays 0 until setTextWidth is called.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandTextView extends AppCompatTextView {

    private String fullText; // 全文
    /**
     * Limit restored on collapse; the setMaxLines override keeps it in sync with the limit the
     * caller last set.
     */
    private int collapsedMaxLines = 3;// 收起时最大行数
    /**
     * Full width including padding; buildLayout subtracts left and right padding from it.
     */
    private int textWidth = 0; //文本宽度

    private SpannableString expandSpan = null;//展开样式
    private SpannableString collapseSpan = null;//收起样式

    private String expandLabel = "  [展开]"; //展开文本
    private String collapseLabel ="  [收起]"; //收起文本

    public ExpandTextView(Context context) {
        super(context);
        initExpandSpan();//初始化展开样式
    }

    private void initExpandSpan() {
        expandSpan = new SpannableString(expandLabel);
        ButtonSpan span = new ButtonSpan(getContext(), v -> onExpandClick(v));//单击展开
        expandSpan.setSpan(span, 0, expandLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void initCollapseSpan() {
        collapseSpan = new SpannableString(collapseLabel);
        ButtonSpan span = new ButtonSpan(getContext(), v -> onCollapseClick(v));//单击收起
        collapseSpan.setSpan(span, 0, collapseLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Measures line breaks off-screen using the view's own paint and line spacing, so line counts
     * match what the view will draw.
     */
    private Layout buildLayout(String content) {
        return new StaticLayout(
                content,
                getPaint(),
                this.textWidth - this.getPaddingLeft() - this.getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                false);
    }

    //点击展开事件
    private void onExpandClick(View view) {
        // Calls super rather than the override so collapsedMaxLines still holds the collapsed
        // limit for the next collapse.
        super.setMaxLines(Integer.MAX_VALUE);//展开最大行数为无限制
        //重设文本和展开样式
        setExpandText(fullText);
    }

    //点击收起事件
    private void onCollapseClick(View view) {
        super.setMaxLines(collapsedMaxLines);
        //重设文本和收起样式
        setCloseText(fullText);
    }

    //设置文本和展开样式
    public void setCloseText(CharSequence content) {

        if (expandSpan == null) {
            initExpandSpan();//如果展开样式为空，则初始化展开样式，
        }

        // Stored so both click handlers can rebuild either state; a null content throws here.
        fullText = content.toString();//获取设置的文本内容
        int maxLines = getMaxLines();//获取最大行数
        String text = new StringBuilder(fullText).toString();
        boolean overflow = false;//标记是否超出行数
        // getMaxLines returns -1 when the height limit was set in pixels rather than lines, and
        // then no trimming is done.
        if (maxLines != -1) {
            Layout layout = this.buildLayout(text);//构建布局
            if (layout.getLineCount() > maxLines) {
                // Cuts at the end offset of the last allowed line: with maxLines 3 the text ends
                // at getLineEnd(2).
                text = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();

                // Drops one trailing character per pass until the text, "...", and the label text
                // of expandSpan fit within maxLines. For example, if the third line overflows by
                // two characters, two passes run.
                while (this.buildLayout(text + "..." + expandSpan).getLineCount() > maxLines) {
                    int lastSpace = text.length() - 1;
                    // Stops once the text is empty so substring is never called with -1.
                    if (lastSpace == -1) {
                        break;
                    }

                    text = text.substring(0, lastSpace);
                }
                text = text + "...";
                overflow = true;
            }

        }


        // 设置内容
        this.setText(text);

        // Append the expand button if the content is overflown
        if (overflow) {
            // Appended after setText so the label follows the ellipsis.
            this.append(expandSpan);//添加展开样式
            // LinkMovementMethod routes touches to clickable spans in the text; without it the
            // label would not respond.
            this.setMovementMethod(LinkMovementMethod.getInstance());//响应单击事件
        }
    }

    //收起样式和内容
    public void setExpandText(String changed) {

        if (collapseSpan == null) {
            initCollapseSpan();//如果收起样式为空，则初始化收起样式
        }


        Layout expandedLayout = this.buildLayout(changed);//构建展开文本布局
        // If appending the label adds a line, the label wraps. For example, 5 lines become 6, so a
        // newline is inserted first and the label sits alone on its own line.
        Layout collapsedLayout = this.buildLayout(changed + collapseLabel);//构建收起文本布局
        //如果加上收起按钮后行数增加，说明按钮需要单独占一行
        if (collapsedLayout.getLineCount() > expandedLayout.getLineCount()) {
            this.setText(fullText + "\n");//设置换行
        } else {
            this.setText(fullText);//正常设置文本
        }
        this.append(collapseSpan);//添加收起样式
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void setMaxLines(int maxlines) {
        // Remembered so a later collapse returns to this limit.
        this.collapsedMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void setTextWidth(int width) {
        this.textWidth = width;
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initExpandSpan();//初始化展开样式
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExpandSpan();
    }
}
