/*
 * Sends user feedback. The screen collects a message, a contact field and the fields mQQ and
 * mEmail, and on confirm hands them to a FeedbackPresenterImpl, which was given this activity as a
 * CommonView. The presenter reports back through toasts, the loading dialog and finishActivity,
 * which closes the screen.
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
import com.teldevan.mobile.main.common.view.CommonView;
import com.teldevan.mobile.main.mine.presenter.impl.FeedbackPresenterImpl;
import com.teldevan.mobile.utils.HunwjDialogUtil;

public class FeedbackActivity extends BaseActivity implements CommonView,
		View.OnClickListener {
	private FeedbackPresenterImpl feedbackPresenter;
	private EditText feedbackTxt;
	private EditText contact,mQQ,mEmail;
	private Button btn_ok;
	private ImageButton back;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
		// The presenter is created after initView, so the widgets exist before any callback from
		// it can arrive.
		feedbackPresenter = new FeedbackPresenterImpl(this);
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("意见反馈");
		feedbackTxt = (EditText) findViewById(R.id.feedback_txt);
		contact = (EditText) findViewById(R.id.contact);
		mQQ = (EditText) findViewById(R.id.qq);
		mEmail = (EditText) findViewById(R.id.email);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// All four values are passed exactly as typed, without trimming, in the order content,
			// contact, mQQ, mEmail that the feedBack call takes.
			String content = feedbackTxt.getText().toString();
			String contactTxt = contact.getText().toString();
			feedbackPresenter.feedBack(content, contactTxt,mQQ.getText().toString(),mEmail.getText().toString());
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void showMsg(String msg) {
		showToast(msg);
	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public void showLoadingDialog() {
		HunwjDialogUtil.showLoadingDialog(this, "正在加载...");
	}

	@Override
	public void cancelLoadingDialog() {
		HunwjDialogUtil.cancelLoading();
	}
}
