/*
 * Table adapter for one author mission: a header row with a title and an action button, followed
 * by one row per description string. setAuthorBean keeps the bean only when its content list has
 * items, so the row count is 0 and the empty view is used otherwise. The header button opens a
 * publish screen when isAuthor is true and an application screen when it is false. Each target
 * activity is found by class name at runtime. Call setAuthor and setHeaderTitle before
 * setAuthorBean, because setAuthorBean triggers the refresh.
 */
package com.bm.live2.mission;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.data.bean.MissionAuthorBean;
import com.bm.live2.common.widget.BaseTableAdapter;

/**
 * <pre>
 *     des  : 【创作者】 任务
 * </pre>
 */
public class MissionAuthorAdapter extends BaseTableAdapter {

    private MissionAuthorBean authorBean;

    private boolean isAuthor;
    private Activity activity;
    private SpannableStringBuilder headerTitle;

    public MissionAuthorAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setHeaderTitle(SpannableStringBuilder headerTitle) {
        this.headerTitle = headerTitle;
    }


    @Override
    public int getCount() {
        // Example: a null bean, a null content list or an empty content list all give 0 rows.
        return this.authorBean == null ? 0 : (this.authorBean.getContent() == null ? 0 : this.authorBean.getContent().size());
    }

    @Override
    public Object getItem(int position) {
        // Only reached when getCount() is above 0, so authorBean and its content are non-null
        // here.
        return this.authorBean.getContent().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View headView, ViewGroup parent) {
        if (headView == null) {
            headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author_header, parent, false);
            // The listener is attached only when the header is first inflated. It reads isAuthor
            // at click time, so a later setAuthor still changes which screen opens.
            headView.findViewById(R.id.tv_author_header_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAuthor) {
                        openPublishArticle();
                    } else {
                        openSpecialAuth();
                    }
                }
            });
        }
        TextView textView = headView.findViewById(R.id.tv_author_header_title);//获取文字
        // Set on every call, including reused headers, so the title follows the latest
        // setHeaderTitle.
        textView.setText(headerTitle);
        return headView;
    }

    private void openPublishArticle() {
        try {
            // Looked up by name so this module needs no compile-time link to that screen; if the
            // class is absent, the error is printed and nothing opens.
            Class clazz = Class.forName("com.bm.live2.information.ui.home.view.PublishArticleActivity");
            Intent intent = new Intent(activity, clazz);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openSpecialAuth() {
        try {
            Class clazz = Class.forName("com.bm.live2.information.ui.auth.SpecialAuthActivity");
            Intent intent = new Intent(activity, clazz);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getEmptyView(View emptyView, ViewGroup parent) {
        // Inflated fresh on every call; the view passed in is not reused.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.table_empty_view, parent, false);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author_description, parent, false);
        }
        TextView textView = view.findViewById(R.id.tv_description);//获取文字
        textView.setText(this.authorBean.getContent().get(position));
        return view;
    }


    public void setAuthorBean(MissionAuthorBean authorBean) {
        // Cleared first so a bean with empty content, such as an empty list, leaves the table with
        // 0 rows instead of showing stale data.
        this.authorBean = null;
        if (authorBean.getContent() != null) {
            if (!authorBean.getContent().isEmpty()) {
                this.authorBean = authorBean;
            }
        }
        notifyDataSetChanged();
    }
}
