/*
 * Binds a phone number to the account with a verification code. The screen reads the number and
 * the code from two text fields and hands them to a BindPhonePresenterImpl, which is given this
 * activity as its BindPhoneView. The presenter can then call back through the view to start or
 * stop the send button's countdown, show toasts and the loading dialog, and close the screen. The
 * views are built before the presenter is created, so every widget exists by the time any callback
 * can arrive.
 */
package com.teldevan.mobile.main.mine.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.mine.presenter.impl.BindPhonePresenterImpl;
import com.teldevan.mobile.main.mine.view.BindPhoneView;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.thirdpart.view.button.CountDownButton;
import com.teldevan.mobile.utils.HunwjDialogUtil;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView, View.OnClickListener{
    private CountDownButton mSend;
    private EditText mPhoneNumber;
    private EditText mCheckCode;
    private Button mOk;
    private ImageButton mBack;
    private TextView mTitle;
    private BindPhonePresenterImpl bindPhonePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initView();
        bindPhonePresenter = new BindPhonePresenterImpl(this);
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(getString(R.string.bind_phone_txt));
        mPhoneNumber = (EditText) findViewById(R.id.phoneNumber);
        mCheckCode = (EditText) findViewById(R.id.checkCode);
        mSend = (CountDownButton) findViewById(R.id.send);
        mSend.setOnClickListener(this);
        mOk = (Button) findViewById(R.id.okButton);
        mOk.setOnClickListener(this);
        mBack = (ImageButton) findViewById(R.id.back);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send:
                // Both the code request and the bind use the trimmed number, so spaces before or
                // after the digits never reach the presenter. An empty field is passed on as an
                // empty string, not null.
                String mobile = mPhoneNumber.getText().toString().trim();
                bindPhonePresenter.getCheckCode(mobile);
                break;
            case R.id.okButton:
                String phoneNum = mPhoneNumber.getText().toString().trim();
                String checkCode = mCheckCode.getText().toString().trim();
                bindPhonePresenter.bind(phoneNum,checkCode);
                break;
            case R.id.back:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void startCountDown() {
        // The countdown itself lives in CountDownButton; this view only forwards start and stop,
        // so the presenter decides when a code request counts as sent.
        mSend.startCountDown();
    }

    @Override
    public void stopCountDown() {
        mSend.stopCountDown();
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void deliverTestRes(SubmitTestResult res) {

    }

    @Override
    public void lockButton() {

    }

    @Override
    public void unLockButton() {

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoadingDialog() {
        HunwjDialogUtil.showLoadingDialog(this,getString(R.string.loading_txt));
    }

    @Override
    public void cancelLoadingDialog() {
        HunwjDialogUtil.cancelLoading();
    }
}
