/*
 * A reply box that keeps an "@name " prefix at the front of its text for the comment being replied
 * to and, on send, hands a CommentForumBean with that prefix stripped to the registered Consumer.
 * prefixLength marks how many leading characters belong to the prefix, and updatingText is raised
 * around programmatic edits so the TextWatcher ignores them.
 */
package com.example.ksbk.mybaseproject.UI.Forum;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.callback.Consumer;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class InputEditText extends LinearLayout implements View.OnClickListener {
    EditTextPlus commentEt;
    Button sendBt;


    CommentForumBean replyBean = new CommentForumBean();
    Consumer listener;
    Context context;
    int prefixLength = 0;//回复人名字前缀的长度
    boolean updatingText = false;//用于当文字变化引起的变化

    public InputEditText(Context context) {
        super(context);
        this.context = context;
        init();
        // sendBt is only assigned during init, by ButterKnife.bind, so the click listener must be
        // set after init returns.
        sendBt.setOnClickListener(this);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        sendBt.setOnClickListener(this);
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.input_edittext_reply, this, true);
        ButterKnife.bind(this);
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An edit that starts inside the prefix is undone by restoring the pre-edit text s
                // and moving the cursor to its end; the guard keeps that setText from re-entering
                // this branch.
                if (start < prefixLength && !updatingText) {
                    updatingText = true;
                    commentEt.setText(s);
                    commentEt.setSelection(s.length());
                    updatingText = false;
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 替换对应的回复人的文本
     */
    private void replaceReplyPrefix() {
        // No replyId means no prefix; a replyName of "Tom" gives "@Tom " and, below, a
        // prefixLength of 5.
        String replyPrefix = replyBean.getReplyId() == null ? "" : "@" + replyBean.getReplyName() + " ";
        updatingText = true;
        // Only the old prefix range is swapped, so text typed after it stays.
        commentEt.getText().replace(0, prefixLength, replyPrefix);
        updatingText = false;
        prefixLength = replyPrefix.length();
    }

    public void clearInput() {
        updatingText = true;
        commentEt.getText().clear();
        updatingText = false;
        prefixLength = 0;
    }

    public void setReplyInfo(String replyId, String replyCommentId, String replyName, String topicId) {
        replyBean.setReplyCommentId(replyCommentId);
        replyBean.setReplyId(replyId);
        replyBean.setReplyName(replyName);
        replyBean.setTopicId(topicId);
        replaceReplyPrefix();
    }

    public void isCommentFocused() {
        commentEt.isFocused();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Text "@Tom hi" with prefixLength 5 gives content "hi"; the same replyBean object is
            // passed on every send.
            replyBean.setContent(commentEt.getText().toString().substring(prefixLength));
            listener.accept(replyBean);
        }
    }

    public void setOnFinishResultListener(Consumer listener) {
        this.listener = listener;

    }


}
