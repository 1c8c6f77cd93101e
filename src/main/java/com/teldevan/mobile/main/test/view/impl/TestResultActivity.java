/*
 * Shows the finished preference test as swipeable chart pages and lets the user take the test
 * again. onCreate builds the views first, then creates the presenter with this activity as its
 * view and asks it for the result. showTestChart fills the pager and indicator when all three
 * result lists are present; otherwise it finishes with result code 113. Retesting launches
 * TestWeddingActivity for a result, and any result coming back closes this screen.
 */
package com.teldevan.mobile.main.test.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.home.view.adapter.ChartPageAdapter;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.main.test.presenter.impl.TestResultPresenterImpl;
import com.teldevan.mobile.main.test.view.TestResultView;
import com.teldevan.mobile.thirdpart.view.pageindicator.CirclePageIndicator;
import com.teldevan.mobile.utils.CommonUtils;

public class TestResultActivity extends BaseActivity implements TestResultView,View.OnClickListener {

	private ImageButton back;
	private TextView title;
	private Button reTestBtn;
	private TextView testedType;
	private ChartPageAdapter chartAdapter;
	private CirclePageIndicator pageIndicator;
	private ViewPager chartPager;
	/**
	 * Created in onCreate only after initView, so the views exist by the time the presenter
	 * reaches showTestChart.
	 */
	private TestResultPresenterImpl testResultPresenter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_result);
		initView();
		testResultPresenter = new TestResultPresenterImpl(this);
		// The result is requested only after the presenter exists and the views are bound, because
		// showTestChart uses chartPager and pageIndicator directly.
		testResultPresenter.getTestResult();
	}
	
	private void initView() {
		title = (TextView)findViewById(R.id.title);
		title.setText("我的测试");
		back = (ImageButton)findViewById(R.id.back);
		back.setOnClickListener(this);
		reTestBtn = (Button)findViewById(R.id.reTestBtn);
		reTestBtn.setOnClickListener(this);
		testedType = (TextView)findViewById(R.id.testedType);
		chartPager = (ViewPager)findViewById(R.id.chartPager);
		pageIndicator = (CirclePageIndicator)findViewById(R.id.pageIndicator);
		// The label follows the selected page: position 0 and position 1 each get their own label,
		// and every higher position shares the third.
		chartPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if(position == 0){
						testedType.setText("婚礼风格喜好");	
				}else if(position == 1){
						testedType.setText("婚拍风格喜好");	
				}else{
					testedType.setText("婚拍场景喜好");
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
	
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.reTestBtn:
			// Retesting needs the network. Without it, only a toast built from the CheckNetwork
			// string is shown and nothing is started.
			if(CommonUtils.isNetWorkConnected(this)){
			Intent intent = new Intent(this,TestWeddingActivity.class);
			// Request code 1 is never checked, because onActivityResult reacts to every returning
			// result.
			startActivityForResult(intent, 1);
			}else{
				showMsg(this.getResources().getString(R.string.CheckNetwork));
			}
		break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes whatever the request or result code is. When the started test screen finishes,
		// which happens when closeTestView ends the test screens, this result screen closes too.
		finish();
	}
	
	@Override
	public void showMsg(String msg) {
		showToast(msg);
	}

	@Override
	public void finishActivity() {}

	@Override
	public void showLoadingDialog() {}

	@Override
	public void cancelLoadingDialog() {}

	@Override
	public void showTestChart(SubmitTestResult testResBean) {
		// Only null fails this check. An empty list still passes and still gets an adapter.
		if(testResBean.getShootingSceneList() != null && testResBean.getShootingStyleList() != null && testResBean.getWeddingStyleList() != null){
			chartAdapter  = new ChartPageAdapter(this, true, testResBean);
			chartPager.setAdapter(chartAdapter);
			// The indicator is attached after setAdapter, so the pager already has its pages when
			// the indicator binds to it.
			pageIndicator.setViewPager(chartPager);
			pageIndicator.setFillColor(Color.BLACK);
		}else{
			// Code 113 goes to whichever activity started this one for a result. If it was not
			// started for a result, the code is ignored.
			setResult(113);
			finish();
		}
	}

	
}
