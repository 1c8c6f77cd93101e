/*
 * Shows the profile tab: it reads the stored token, nickname, mobile, head image URL and sex from
 * HunwjDataStore, then shows either a sign-in prompt or the user's details, and makes each row
 * open another screen. The isLogin field is recomputed by setLoginStatus, and the click handlers
 * and setLoginInfo branch on it. The header is redrawn when the tab is shown again, when a
 * launched screen returns, when a local BROADCAST_REFRESH arrives, and on resume while the account
 * token is empty. Page starts, page ends and named click events are reported to MobclickAgent.
 */
package com.teldevan.mobile.main.mine.view.impl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.HunwjApplication;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.main.test.view.impl.TestResultActivity;
import com.teldevan.mobile.main.test.view.impl.TestWeddingActivity;
import com.teldevan.mobile.main.user.login.view.LoginActivity;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.HunwjDataStore;
import com.teldevan.mobile.utils.StringUtils;
import com.teldevan.mobile.utils.TestResultUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineFragment extends Fragment implements OnClickListener {

    private String TAG = "MineFragment";
    private TextView mTitle;
    private SimpleDraweeView mHead;
    private TextView mUserName;
    private ImageView mSex;
    private RelativeLayout mSetting;
    private RelativeLayout mGuanjiaLayout;
    private RelativeLayout mWebview;
    private RelativeLayout mCollectionLayout;
    private RelativeLayout mTestLayout;
    private RelativeLayout mFeedbackLayout;
    private RelativeLayout mUserInfoLayout;

    /**
     * True when the stored token is empty or missing, false otherwise; the click handlers use it
     * to send a user without a token to LoginActivity.
     */
    private boolean isLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROADCAST_REFRESH);
        // Registered here and unregistered in onDestroy, so the refresh receiver lives as long as
        // the fragment does, not just its view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mFragmentFinishReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Must run before initView, which checks isLogin to choose between the prompt text and the
        // full setLoginInfo render.
        setLoginStatus();
        initView(inflater, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            CustomLog.i(TAG, "MineFragment显示");
            // Fragments swapped by show/hide get no onResume, so this is where returning to the
            // tab re-reads the stored account data.
            setLoginInfo();
        }
    }

    private void initView(LayoutInflater inflater, View view) {
        mTitle = (TextView) view.findViewById(R.id.title);
        mTitle.setText(getString(R.string.tab_mine_txt));
        mHead = (SimpleDraweeView) view.findViewById(R.id.headImg);
        mUserName = (TextView) view.findViewById(R.id.mineUserName);
        mSex = (ImageView) view.findViewById(R.id.sex_choice);
        mSetting = (RelativeLayout) view.findViewById(R.id.settingLayout);
        mGuanjiaLayout = (RelativeLayout) view.findViewById(R.id.myguanjiaLayout);
        mCollectionLayout = (RelativeLayout) view.findViewById(R.id.collectionLayout);
        mTestLayout = (RelativeLayout) view.findViewById(R.id.testLayout);
        mFeedbackLayout = (RelativeLayout) view.findViewById(R.id.feedbackLayout);
        mUserInfoLayout = (RelativeLayout) view.findViewById(R.id.userInfoLayout);
        // Handled by this fragment's own onClick, not by an anonymous listener.
        mUserInfoLayout.setOnClickListener(this);

        if (isLogin) {
            mUserName.setText("登录/注册");
        } else {
            // All header views are found above, so setLoginInfo can use mHead, mSex and mUserName;
            // it runs setLoginStatus again first.
            setLoginInfo();
        }

        mGuanjiaLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://app.wedding.example/bj/guanjia/getMySteward.do");
                // Opens the steward page in WebViewActivity with its close button hidden, then
                // logs the visit.
                intent.putExtra("hideCloseButton", true);
                startActivity(intent);
                MobclickAgent.onEvent(getContext(), "HwjGuanjiaPageScanNum");
            }
        });

        mSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    // With no token this opens login carrying the mine-tab extra; onActivityResult
                    // redraws the header when it returns.
                    startActivityForResult(LoginActivity.class, 1);
                } else {
                    startActivity(SettingActivity.class);
                }
            }
        });

        mCollectionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the token directly instead of isLogin, so a token saved since the last
                // refresh still counts.
                if (StringUtils.isEmpty(HunwjDataStore.getString("token"))) {
                    startActivityForResult(LoginActivity.class, 1);
                } else {
                    startActivity(FavoritesActivity.class);
                }
                MobclickAgent.onEvent(getContext(), "HwjFavoritesPageScanNum");
            }
        });

        mTestLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitTestResult testRes = TestResultUtils.getTestResult();
                // A null saved result starts the test; a stored result opens the result screen
                // instead.
                if (null == testRes) {
                    startActivity(TestWeddingActivity.class);
                } else {
                    startActivityForResult(TestResultActivity.class, Constant.START_TEST_RESULT);
                }
                MobclickAgent.onEvent(getContext(), "HwjMyTestPageScanNum ");
            }
        });

        mFeedbackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FeedbackActivity.class);
            }
        });

        mWebview = (RelativeLayout) view.findViewById(R.id.webViewLayout);
        mWebview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent temp = new Intent(getActivity(), H5TestActivity.class);
                startActivity(temp);

            }
        });

    }

    private void setLoginStatus() {
        if (StringUtils.isEmpty(HunwjDataStore.getString("token"))) {
            // An empty or missing token sets isLogin to true, which the rest of the class treats
            // as the signed-out case.
            isLogin = true;
        } else {
            isLogin = false;
        }
    }

    /**
     * 设置登陆之当用户信息
     */
    private void setLoginInfo() {
        setLoginStatus();
        if (isLogin) {
            // Clears the head image and hides the sex icon, so nothing from an earlier session
            // stays on screen.
            mHead.setImageURI(null);
            mSex.setVisibility(View.GONE);
            mUserName.setText("登录/注册");

        } else {
            String tHead = HunwjDataStore.getString("headUrl");
            if (!StringUtils.isEmpty(tHead)) {
                // Adds a fixed query with width and height 320 to the stored URL; if no URL is
                // stored, the image already shown is left as it is.
                Uri uri = Uri.parse(tHead + "?imageView2/1/w/320/h/320");
                mHead.setImageURI(uri);
            }
            String name = HunwjDataStore.getString("nickname");
            if (StringUtils.isEmpty(name)) {
                // Falls back to the mobile number when no nickname is stored.
                mUserName.setText(HunwjDataStore.getString("mobile"));
            } else {
                mUserName.setText(name);
            }
            mSex.setVisibility(View.VISIBLE);

            // Only the stored value "1" gets the man icon; any other value, including none, gets
            // the woman icon.
            if ("1".equals(HunwjDataStore.getString("sex"))) {
                mSex.setBackgroundResource(R.drawable.man_icon);
            } else {
                mSex.setBackgroundResource(R.drawable.woman_icon);
            }
        }
    }


    private <T> void startActivity(Class<T> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    private <T> void startActivityForResult(Class<T> clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        // Every launch through this helper carries the LOGIN_KEY extra set to GO_MINE_TAB; the
        // plain startActivity helper adds no extra.
        intent.putExtra(Constant.LOGIN_KEY, Constant.GO_MINE_TAB);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取两个日期的差
     */
    @SuppressLint("SimpleDateFormat")
    public String getTwoDay() {
        Date currentTime = new Date();
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = myFormatter.format(currentTime);
        long day = 0;
        try {
            // Formatting today and then parsing it back drops the time of day, so both values are
            // midnights and the difference is a whole number of days.
            Date date = myFormatter.parse(dateString);
            String tDay = HunwjDataStore.getString("marryday");
            if (StringUtils.isEmpty(tDay)) {
                Toast.makeText(getActivity(), "请设置结婚日期", Toast.LENGTH_SHORT).show();
                return "";
            }
            Date mydate = myFormatter.parse(tDay);
            day = (mydate.getTime() - date.getTime()) / (60 * 60 * 24 * 1000);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "请设置结婚日期", Toast.LENGTH_SHORT).show();
            return "";
        }
        return "" + day;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a result code of 1 from any launched screen
        // broadcasts a login success; the header is redrawn for every result.
        if (resultCode == 1) {
            LocalBroadcastManager.getInstance(HunwjApplication.instance).sendBroadcast(new Intent(Constant.LOGIN_SUCCESS_RECEIVER));
        }
        setLoginInfo();
    }

    public BroadcastReceiver mFragmentFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action check, so only refresh broadcasts redraw the header.
            if (Constant.BROADCAST_REFRESH.equals(intent.getAction())) {
                setLoginInfo();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFragmentFinishReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
        // Only an empty account token triggers a redraw here, which restores the signed-out header
        // on return; a signed-in header depends on the other refresh paths.
        if (StringUtils.isEmpty(AccountUtils.getToken())) {
            setLoginInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userInfoLayout:
                // Without a token this opens login, otherwise the user settings screen; both
                // return through onActivityResult with request code 1.
                if (isLogin) {
                    startActivityForResult(LoginActivity.class, 1);
                } else {
                    startActivityForResult(UserSettingActivity.class, 1);
                }
                break;
            default:
                break;

        }
    }
}
