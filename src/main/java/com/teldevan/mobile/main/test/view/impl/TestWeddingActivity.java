/*
 * First screen of the picture test: shows wedding-style pictures and starts the chain of wedding,
 * shooting and scene screens. Unlike the later screens, it gets no preference extra; onCreate asks
 * the presenter to set up the test instead. The preference field is set only through
 * notifyViewDataChange, and startShootingActivity carries it forward. The screen finishes on the
 * closeTestView local broadcast. Because TestResultActivity launches it for a result, that finish
 * also lets TestResultActivity close.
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
import com.teldevan.mobile.main.test.model.TestResBean;
import com.teldevan.mobile.main.test.presenter.TestWeddingPresenter;
import com.teldevan.mobile.main.test.presenter.impl.TestWeddingPresenterImpl;
import com.teldevan.mobile.main.test.view.TestWeddingView;
import com.teldevan.mobile.utils.HunwjDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一个测试图片界面(婚礼风格)
 */
public class TestWeddingActivity extends BaseActivity implements View.OnClickListener,TestWeddingView{

	private List<TestImgBean> list = new ArrayList<>();
	private GridView gridView;
	private Button button;
	private GridViewAdapter adapter;
	private ImageButton back;
	private TestWeddingPresenter testPresneter;
	private TestPreference preference;
	/**
	 * Static and created once when the class loads, so every instance and any other code share one
	 * TestResBean. Nothing in this class resets it between test runs.
	 */
	public static TestResBean testRes = new TestResBean();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wedding_test);
		initView();
		testPresneter = new TestWeddingPresenterImpl(this);
		// Until the presenter supplies a preference through notifyViewDataChange, the grid stays
		// empty and the preference field is null.
		testPresneter.initPreferenceTest();
		IntentFilter filter = new IntentFilter();
		filter.addAction("closeTestView");
		// Registered after the presenter is set up, and removed in onDestroy so the local
		// broadcast manager keeps no reference to a destroyed activity.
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
				// A tap is only possible after notifyViewDataChange has filled the adapter, and
				// that same call sets preference, so the field is non-null here. The position
				// indexes the same wedding-style list the adapter shows.
				testPresneter.checkedWeddingStyle(holder, preference.getWeddingStyleList().get(position),position);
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
			// The click only hands control to the presenter. Moving on happens only through
			// startShootingActivity.
			testPresneter.chooseWedding();
		break;
		}
		
	}


	@Override
	public void notifyViewDataChange(TestPreference preference) {
		// Both the click handler and startShootingActivity read this field, so it must be updated
		// together with the adapter's list.
		this.preference = preference;
		adapter.setList(preference.getWeddingStyleList());
		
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
	public void startShootingActivity() {
		Intent intent = new Intent(this,TestShootingActivity.class);
		// Sent as a Serializable extra, so the shooting screen works on its own copy of the
		// preference.
		intent.putExtra("preference", preference);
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
