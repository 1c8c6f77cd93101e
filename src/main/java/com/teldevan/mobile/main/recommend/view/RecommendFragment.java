/*
 * Shows recommendations as a swipeable card stack: onCreateView builds the stack and adapter, then
 * creates the presenter and requests a list. The presenter answers through notifyStackDataChange,
 * which swaps the adapter's contents. An emptied stack or a tab refresh requests a list again.
 * Analytics page start and end are paired in onResume and onPause.
 */
package com.teldevan.mobile.main.recommend.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevan.R;
import com.teldevan.mobile.main.HunwjApplication;
import com.teldevan.mobile.main.common.view.BaseFragment;
import com.teldevan.mobile.main.recommend.model.Recommend;
import com.teldevan.mobile.main.recommend.presenter.RecommendPresenterImpl;
import com.teldevan.mobile.main.recommend.view.adapter.CardsDataAdapter;
import com.teldevan.mobile.thirdpart.card.cardstack.CardStack;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.HunwjDialogUtil;
import com.umeng.analytics.MobclickAgent;

public class RecommendFragment extends BaseFragment implements RecommendView{

    private CardStack mCardStack;
    /**
     * Set in initData, so it is null until onCreateView has run.
     */
    private RecommendPresenterImpl recommendPresenter;
    private CardsDataAdapter adapter;
    private TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RecommendFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, null);
        // initView comes first because presenter callbacks write into the stack and adapter it
        // creates.
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        title = (TextView) view.findViewById(R.id.title);
        title.setText("发现");
        mCardStack = (CardStack) view.findViewById(R.id.mCardStack);
        // Must match the adapter's layout: getView fills the view it is given without inflating
        // one, so that view needs the item ids.
        mCardStack.setContentResource(R.layout.item);
        // Built with the application context rather than the activity, which is why the adapter
        // launches its page with a new-task flag.
        adapter = new CardsDataAdapter(HunwjApplication.instance);
        mCardStack.setAdapter(adapter);
        mCardStack.setOnEmptyCardListener(new OnEmptyCardListener() {
            @Override
            public void emptyCard() {
                // Out of cards: tell the user, then request a new list, which refills the stack
                // through notifyStackDataChange.
                showMsg(getResources().getString(R.string.no_more_data));
                recommendPresenter.getRecommendList();
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initData() {
        recommendPresenter = new RecommendPresenterImpl(this);
        recommendPresenter.getRecommendList();
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showLoadingDialog() {
        HunwjDialogUtil.showLoadingDialog(getActivity(), getString(R.string.loading_txt));
    }
    @Override
    public void cancelLoadingDialog() {
        HunwjDialogUtil.cancelLoading();
    }

    @Override
    public void notifyStackDataChange(Recommend recommend) {
        mCardStack.reset(true);
        // Replaces rather than appends: a list of 10 followed by one of 8 leaves 8 cards, not 18.
        adapter.clear();
        adapter.addAll(recommend.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabRefresh() {
        CustomLog.i("refresh","刷新了精选数据...");
        // Guards against a refresh that arrives before onCreateView has created the presenter.
        if (recommendPresenter != null) {
            recommendPresenter.getRecommendList();
        }
    }

    /**
     * Callback type handed to the card stack for its out-of-cards event.
     */
    public interface OnEmptyCardListener{
        public void emptyCard();
    }

}
