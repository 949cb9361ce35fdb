/*
 * Shows a feedback form made of a text box, a submit button whose background turns blue when the
 * box holds text and gray when it is empty, and a row that opens a chat app. The views are looked
 * up once in initView, and the listeners set there capture those two fields, so initView must run
 * before any callback. Submitting sends the text through ApiUtils.feedBack and reports the outcome
 * with a toast.
 */
package com.branolio.qingli.activity.feedback;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branolio.qingli.R;
import com.branolio.qingli.activity.videodeal.AppUtils;
import com.branolio.qingli.mvp.CommonActivity;
import com.branolio.qingli.utils.ApiUtils;
import com.branolio.qingli.utils.ToastUtil;
import com.branolio.qingli.utils.UtilsHelp;

/**
 * 意见反馈
 */
public class FeedBackActivity extends CommonActivity {
    private EditText etInput;
    private Button btSubmit;

    @Override
    public void initView() {
        etInput = findViewById(R.id.et_feedback_content);
        btSubmit = findViewById(R.id.bt_submit);

        //打开qq
        findViewById(R.id.ll_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chat intent is built only when the checked package is installed, and started
                // only if something resolves it, so a missing app leaves the tap with no effect.
                if (UtilsHelp.isQQClientAvailable(FeedBackActivity.this, "com.tencent.mobileqq")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                    if (UtilsHelp.isValidIntent(FeedBackActivity.this, intent)) {
                        startActivity(intent);
                    }
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs on every edit, so clearing the text back to zero length turns the
                // button gray again.
                if (charSequence.toString() != null && charSequence.length() > 0) {
                    btSubmit.setBackgroundResource(R.drawable.rect_bg_blue);
                } else {
                    btSubmit.setBackgroundResource(R.drawable.rect_bg_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a toast. The button stays clickable even when gray, so
                // this check is what blocks empty submissions. Text made only of spaces is not
                // empty and passes.
                if (etInput.getText().toString().isEmpty()) {
                    ToastUtil.show("反馈内容不能为空！");
                } else {
                    //提交信息
                    ApiUtils.feedBack(etInput.getText().toString(), etInput.getText().toString(), getString(R.string.app_name), AppUtils.getVersionName(FeedBackActivity.this) + "." + AppUtils.getVersionCode(FeedBackActivity.this), new ApiUtils.OnApiResult() {
                        @Override
                        public void onSuccess(Object item) {
                            ToastUtil.show("感谢您的反馈！");
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {

    }


}
