/*
 * Second screen of the picture test: shows shooting-style pictures from the TestPreference
 * received as the "preference" intent extra and forwards taps to the presenter. The next button
 * hands control to the presenter, and the scene screen is opened only from startSceneActivity,
 * which passes the preference on. Like the other test screens, it finishes when a closeTestView
 * local broadcast arrives. That receiver is registered in onCreate and removed in onDestroy.
 */
package com.teldevan.mobile.main.test.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.teldevan.R;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.home.view.adapter.GridViewAdapter;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.main.test.model.TestImgBean;
import com.teldevan.mobile.main.test.model.TestPreference;
import com.teldevan.mobile.main.test.presenter.TestShootingPresenter;
import com.teldevan.mobile.main.test.presenter.impl.TestShootingPresenterImpl;
import com.teldevan.mobile.main.test.view.TestShootingView;
import com.teldevan.mobile.utils.HunwjDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第二个测试图片界面(拍摄风格)
 */
public class TestShootingActivity extends BaseActivity implements TestShootingView,View.OnClickListener{
	private List<TestImgBean> list = new ArrayList<>();
	private GridView gridView;
	private Button button;
	private GridViewAdapter adapter;
	private ImageButton back;
	private TestShootingPresenter testPresneter;
	private TestPreference preference;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shooting_test);
		initView();
		testPresneter = new TestShootingPresenterImpl(this);
		// notifyViewDataChange assigns the field again on the next line, so both assignments hold
		// the same object here.
		preference = (TestPreference) getIntent().getSerializableExtra("preference");
		notifyViewDataChange(preference);
		IntentFilter filter = new IntentFilter();
		filter.addAction("closeTestView");
		// Without this registration, the closeTestView broadcast sent when the test ends would
		// leave this screen open on the back stack.
		LocalBroadcastManager.getInstance(this).registerReceiver(closeTestReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeTestReceiver);
	}
	
	/**
	 * Finishes only on closeTestView and ignores other actions.
	 */
	public BroadcastReceiver closeTestReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("closeTestView".equals(action)){
				finish();
			}
		}
	};
	
	
	private void initView() {
		gridView = (GridView)findViewById(R.id.gridView);
		button = (Button)findViewById(R.id.next);
		button.setOnClickListener(this);
		back = (ImageButton)findViewById(R.id.back);
		back.setOnClickListener(this);
		adapter = new GridViewAdapter(this, list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {
				GridViewAdapter.GridViewHolder holder = (GridViewAdapter.GridViewHolder) itemView.getTag();
				// The position indexes the shooting-style list, the same list the adapter
				// displays, so each tap maps to the picture shown at that cell.
				testPresneter.checkedShootingStyle(holder, preference.getShootingStyleList().get(position),position);
			}
		});
	}
	


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
		break;
		case R.id.next:
			// The click only hands control to the presenter. The scene screen opens only through
			// startSceneActivity.
			testPresneter.chooseShooting();
		break;
		}
	}

	@Override
	public void notifyViewDataChange(TestPreference preference) {
		// Stored so that the click handler and startSceneActivity both use the latest preference
		// handed in.
		this.preference = preference;
		adapter.setList(preference.getShootingStyleList());
	}

	@Override
	public void deliverTestRes(SubmitTestResult testResBean) {
	}

	
	@Override
	public void lockButton() {
	}

	
	@Override
	public void unLockButton() {
	}

	@Override
	public void startSceneActivity() {
		Intent intent = new Intent(this, TestSceneActivity.class);
		// Passed as a Serializable extra, so the scene screen gets its own copy. Changes made here
		// afterwards don't reach it.
		intent.putExtra("preference", preference);
		// This screen stays open under the scene screen and closes later through the closeTestView
		// broadcast.
		startActivity(intent);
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
