/*
 * Third and last screen of the picture test: a grid of shooting-scene pictures taken from the
 * TestPreference passed in by the shooting screen. Taps go to the presenter, and the next button
 * asks it to finish the test. The presenter drives the view back through lockButton, the loading
 * dialog and deliverTestRes. deliverTestRes broadcasts the result locally and then broadcasts
 * closeTestView, which each of the three test screens listens for, so the whole test stack
 * finishes together. The receiver is registered in onCreate and removed in onDestroy.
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
import com.teldevan.mobile.main.HunwjApplication;
import com.teldevan.mobile.main.home.view.adapter.GridViewAdapter;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.main.test.model.TestImgBean;
import com.teldevan.mobile.main.test.model.TestPreference;
import com.teldevan.mobile.main.test.presenter.TestScenePresenter;
import com.teldevan.mobile.main.test.presenter.impl.TestScenePresenterImpl;
import com.teldevan.mobile.main.test.view.TestSceneView;
import com.teldevan.mobile.utils.HunwjDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三个测试图片界面(拍摄场景)
 */
public class TestSceneActivity extends BaseActivity implements TestSceneView,View.OnClickListener{
	/**
	 * Starts empty. The adapter is built over it in initView and gets real data only from
	 * notifyViewDataChange.
	 */
	private List<TestImgBean> list = new ArrayList<>();
	private GridView gridView;
	private Button button;
	private GridViewAdapter adapter;
	private ImageButton back;
	private TestScenePresenter testPresneter;
	private TestPreference preference;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_test);
		initView();
		testPresneter = new TestScenePresenterImpl(this);
		// This field is what the click handler indexes later. It must be assigned here, because
		// notifyViewDataChange in this class does not store the preference it is given.
		preference = (TestPreference) getIntent().getSerializableExtra("preference");
		notifyViewDataChange(preference);
		IntentFilter filter = new IntentFilter();
		filter.addAction("closeTestView");
		// Registered so that a closeTestView broadcast, whether sent from this screen or another
		// test screen, finishes this one as well.
		LocalBroadcastManager.getInstance(this).registerReceiver(closeTestReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeTestReceiver);
	}
	
	/**
	 * Finishes on the closeTestView action and ignores any other action.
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
		// The layout's next button gets a fixed caption here because on this step it leads to
		// chooseScene and the final submission.
		button.setText("查看测试结果");
		button.setOnClickListener(this);
		back = (ImageButton)findViewById(R.id.back);
		back.setOnClickListener(this);
		adapter = new GridViewAdapter(this, list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {
				GridViewAdapter.GridViewHolder holder = (GridViewAdapter.GridViewHolder) itemView.getTag();
				// The holder is read back from the tapped item view's tag. The position indexes
				// preference's shooting-scene list, the same list given to the adapter, so the
				// tapped picture and the data entry match.
				testPresneter.checkedSceneStyle(holder, preference.getShootingSceneList().get(position),position);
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
			testPresneter.chooseScene();
		break;
		}
	}

	@Override
	public void notifyViewDataChange(TestPreference preference) {
		adapter.setList(preference.getShootingSceneList());
	}

	@Override
	public void deliverTestRes(SubmitTestResult testResBean) {
		Intent intent = new Intent();
		intent.setAction("com.teldevan.deliverTestResReceiver");
		intent.putExtra("testResBean", testResBean);
		// Any receiver registered for this action gets the SubmitTestResult under the testResBean
		// extra. The result is sent before closeTestView, so it goes out before the test screens
		// close.
		LocalBroadcastManager.getInstance(HunwjApplication.instance).sendBroadcast(intent);
		closeTestView();
	}

	
	@Override
	public void lockButton() {
		// While disabled, the next button cannot start chooseScene again. It stays locked until
		// the presenter calls unLockButton.
		button.setEnabled(false);
	}

	
	@Override
	public void unLockButton() {
		button.setEnabled(true);
	}

	
	@Override
	public void closeTestView() {
		Intent intent = new Intent();
		intent.setAction("closeTestView");
		// This activity also receives its own broadcast, so it finishes along with the shooting
		// and wedding screens.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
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
