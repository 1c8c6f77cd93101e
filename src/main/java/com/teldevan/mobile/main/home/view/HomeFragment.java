/*
 * Home tab that shows either a prompt to take a test, when TestResultUtils holds no result, or a
 * pager of recommendation cards for the current business type. Searches for the wedding, shooting
 * or feast type go through HomePresenter, which hands cards back via notifyRecListDataChange. The
 * static currentBizType and bizType label are shared by all instances and reset to shooting in
 * initView and resetCurrentBizType. Two local broadcast receivers close the loading dialog on a
 * "finish" action and set the static loginFromOtherTab flag on login success.
 */
package com.teldevan.mobile.main.home.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.bean.type.BizType;
import com.teldevan.mobile.main.common.view.BaseFragment;
import com.teldevan.mobile.main.home.model.RecInstBean;
import com.teldevan.mobile.main.home.presenter.HomePresenter;
import com.teldevan.mobile.main.home.presenter.HomePresenterImpl;
import com.teldevan.mobile.main.home.view.adapter.RecommendAdapter;
import com.teldevan.mobile.main.test.view.impl.TestWeddingActivity;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.thirdpart.view.alertdialog.BizTypeDialog;
import com.teldevan.mobile.thirdpart.view.homecard.CardLayoutUtils;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.HunwjDataStore;
import com.teldevan.mobile.utils.HunwjDialogUtil;
import com.teldevan.mobile.utils.StringUtils;
import com.teldevan.mobile.utils.TestResultUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeView,
		View.OnClickListener {

	public String TAG = HomeFragment.class.getSimpleName();

	/**
	 * Static so that the static resetCurrentBizType can change it; it holds the label of the most
	 * recently inflated view and is only set once initView has run.
	 */
	private static TextView bizType;

	/**
	 * Selects the search run by refresh and chooseBizType and the page opened by
	 * startWebviewActivity.
	 */
	public static BizType currentBizType;

	private TextView city;

	private TextView filter;

	public ViewPager viewPager;

	private RecommendAdapter adapter;

	/**
	 * Only the adapter's initial data; later results reach the adapter through setDataList.
	 */
	private List<RecInstBean> list = new ArrayList<RecInstBean>();

	private Button beginTest;

	/**
	 * Read only by initView, where true shows the finished-test title.
	 */
	private Boolean hasTested = true;

	private HomePresenter homePresenter;

	private LinearLayout startTestLayout;

	private RelativeLayout finshTestTitle;

	private RelativeLayout unFinshTestTitle;
	/**
	 * Stays true until the first recommendation result arrives, so onResume leaves that first
	 * loading dialog open.
	 */
	private boolean isFirst = true;

	// 登录成功
	public static boolean loginFromOtherTab = false;
	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so it lives only as long as
	 * the view.
	 */
	public BroadcastReceiver mFragmentFinishReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("finish".equals(action)) {
				cancelLoadingDialog();
			}
		}
	};

	public BroadcastReceiver loginSuccessReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Constant.LOGIN_SUCCESS_RECEIVER.equals(action)) {
				loginFromOtherTab = true;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before onCreateView, because that method may already call searchShooting.
		homePresenter = new HomePresenterImpl(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constant.LOGIN_SUCCESS_RECEIVER);
		// Registered with the app's local broadcasts, so it also receives them while this
		// fragment is hidden.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginSuccessReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);

		initView(view);
		// Reset each time the view is rebuilt, so the new first load is again protected from
		// onResume.
		isFirst = true;
		// Shooting is searched because initView has just reset currentBizType to shooting.
		if (TestResultUtils.getTestResult() == null) {
			showStartTestView();
		} else {
			hideTestView();
			homePresenter.searchShooting();
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("finish");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mFragmentFinishReceiver, filter);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HomeFragment");

		// After the first result, every resume closes any loading dialog, which may also trigger
		// the home guide.
		if (!isFirst) {
			cancelLoadingDialog();
		}
		// The global flag is cleared after the refresh, so one expiry causes one reload of the
		// current type.
		if (Constant.TOKEN_OVERDUE) {
			refresh();
			Constant.TOKEN_OVERDUE = false;
		}

		// A result that has gone away switches the screen back to the test prompt.
		if (TestResultUtils.getTestResult() == null) {
			cancelLoadingDialog();
			showStartTestView();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFragmentFinishReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onCreate, which runs once per fragment instance.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginSuccessReceiver);
	}

	private void initView(View view) {
		currentBizType = BizType.HUNSHASHEYING;
		finshTestTitle = (RelativeLayout) view.findViewById(R.id.finshTestTitle);
		unFinshTestTitle = (RelativeLayout) view.findViewById(R.id.unFinishTestTitle);
		startTestLayout = (LinearLayout) view
				.findViewById(R.id.startTestLayout);
		beginTest = (Button) view.findViewById(R.id.beginTest);
		beginTest.setOnClickListener(this);
		if (hasTested) {
			finshTestTitle.setVisibility(View.VISIBLE);
			unFinshTestTitle.setVisibility(View.GONE);
		} else {
			finshTestTitle.setVisibility(View.GONE);
			unFinshTestTitle.setVisibility(View.VISIBLE);
		}
		filter = (TextView) view.findViewById(R.id.filter);
		filter.setOnClickListener(this);
		bizType = (TextView) view.findViewById(R.id.bizType);
		bizType.setOnClickListener(this);
		city = (TextView) view.findViewById(R.id.city);
		city.setOnClickListener(this);
		viewPager = (ViewPager) view.findViewById(R.id.recommendViewPager);
		// Keeps up to three pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(3);
		int padding = CardLayoutUtils.getCardContainerPageMargin(getContext());
		viewPager.setPageMargin(padding);
		adapter = new RecommendAdapter(getContext(), list);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				MobclickAgent.onEvent(getContext(),
						"HwjRecommendCardSlidingNum");
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomeFragment");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Only on becoming visible again is the stored test result checked.
		if (!hidden) {
			CustomLog.i("homefragment register=",
					"显示了homefragment,testFlag=" + AccountUtils.getTestFlag());

			if (TestResultUtils.getTestResult() == null) {
				showStartTestView();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city:
			showMsg("服务目前仅支持北京地区，其他城市正在开通~");
			break;
		case R.id.bizType:
			chooseBizType();
			break;
		case R.id.filter:
			// The filter label opens the web search page, not FilterActivity.
			startWebviewActivity();
			break;
		case R.id.beginTest:
			MobclickAgent.onEvent(getContext(), "HwjHomeTesBtnClicktNum");
			Intent intent = new Intent(getContext(), TestWeddingActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * The dialog starts on the current type; a selection is stored and then updates the label and
	 * runs the matching search.
	 */
	private void chooseBizType() {
		BizTypeDialog dialog = new BizTypeDialog(getContext(), currentBizType);
		dialog.setOnTypeSelectedListener(new BizTypeDialog.OnTypeSelectedListener() {

			@Override
			public void typeSelected(BizType type) {
				// Stored before the switch, so a type outside the three cases still replaces the
				// current type, though nothing is searched.
				currentBizType = type;
				switch (type) {
				case HUNLICEHUA:
					bizType.setText(type.getName());
					homePresenter.searchWedding();
					break;
				case HUNSHASHEYING:
					bizType.setText(type.getName());
					homePresenter.searchShooting();
					break;
				case HUNYANJIUDIAN:
					bizType.setText(type.getName());
					homePresenter.searchFeast();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 结束加载动画，刷新推荐卡片数据
	 */
	@Override
	public void notifyRecListDataChange(List<RecInstBean> list, String errorMsg) {
		// Clearing the flag first lets later resumes close dialogs.
		isFirst = false;
		HunwjDialogUtil.cancelLoading();
		if (!StringUtils.isEmpty(errorMsg)) {
			showMsg(errorMsg);
		}
		// Old pages are removed first; an empty list skips both setDataList and the move to page
		// 0.
		viewPager.removeAllViews();
		if (list.size() > 0) {
			adapter.setDataList(list, currentBizType);
			viewPager.setCurrentItem(0);
		}
	}

	@Override
	public void showLoadingDialog() {
		HunwjDialogUtil.showLoadingDialog(getActivity(),
				getString(R.string.loading_txt));
	}

	@Override
	public void cancelLoadingDialog() {
		// The home guide is shown only while the pager is visible and nothing is stored under
		// "homeGuide"; the host activity must be a HunwjActivity for the cast.
		HunwjDialogUtil.cancelLoading();
		if (viewPager.getVisibility() == View.VISIBLE
				&& StringUtils.isEmpty(HunwjDataStore.getString("homeGuide"))) {
			((HunwjActivity) getActivity()).setmHomeGuide();
		}

	}

	/**
	 * 去到筛选页面
	 */
	@Override
	public void startFilterActivity() {
		Intent intent = new Intent(getContext(), FilterActivity.class);
		intent.putExtra("bizType", currentBizType);
		// FilterActivity answers with result code 1 and the "filterParams" extra.
		startActivityForResult(intent, 1);
	}

	@Override
	public void startWebviewActivity() {

		String url = "";
		// The web search page is picked by currentBizType, one address for each of the three
		// types.
		switch (currentBizType) {
		case HUNLICEHUA:
			url = "http://app.wedding-portal.example/bj//goSearch.do?bizType=01";
			break;
		case HUNSHASHEYING:
			url = "http://app.wedding-portal.example/bj/goSearch.do?bizType=03";
			break;
		case HUNYANJIUDIAN:
			url = "http://app.wedding-portal.example/bj/goSearch.do?bizType=02";
			break;
		default:
			break;
		}
		Intent intent = new Intent(getContext(), WebViewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	public void showStartTestView() {
		unFinshTestTitle.setVisibility(View.VISIBLE);
		finshTestTitle.setVisibility(View.GONE);
		startTestLayout.setVisibility(View.VISIBLE);
		// INVISIBLE rather than VISIBLE, so cancelLoadingDialog does not show the home guide while
		// the test prompt is up.
		viewPager.setVisibility(View.INVISIBLE);
	}

	private void hideTestView() {
		unFinshTestTitle.setVisibility(View.GONE);
		finshTestTitle.setVisibility(View.VISIBLE);
		startTestLayout.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
	}

	@Override
	public void syncTestResSuccess() {
		homePresenter.searchShooting();
		startTestLayout.setVisibility(View.GONE);
		unFinshTestTitle.setVisibility(View.GONE);
		finshTestTitle.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
	}

	@Override
	public void showMsg(String showMessage) {
		Toast.makeText(getContext(), showMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void finishActivity() {
	}

	/**
	 * Reruns the search for the current type; used after token expiry and on tab refresh.
	 */
	private void refresh() {
		switch (currentBizType) {
		case HUNLICEHUA:
			homePresenter.searchWedding();
			break;
		case HUNSHASHEYING:
			homePresenter.searchShooting();
			break;
		case HUNYANJIUDIAN:
			homePresenter.searchFeast();
			break;
		default:
			break;
		}
	}

	/**
	 * 重置业务类型
	 */
	public static void resetCurrentBizType() {
		currentBizType = BizType.HUNSHASHEYING;
		bizType.setText(currentBizType.getName());
	}

	/**
	 * 重新显示推荐结果
	 */
	public void reloadRecommedResult() {
		// The pager is made visible before the search, so the later cancelLoadingDialog sees it as
		// visible.
		hideTestView();
		// 默认业务类型——摄影
		resetCurrentBizType();
		homePresenter.searchShooting();
	}

	@Override
	public void onTabRefresh() {
		refresh();
	}
}
