/*
 * Presenter for the shooting step of the style test. Each grid tap flips a check mark and adds or
 * drops that position's tag in an insertion-ordered map. Confirming requires one to six picks,
 * writes the space-joined tags into TestWeddingActivity's static result, and asks the view to open
 * the scene step.
 */
package com.teldevan.mobile.main.test.presenter.impl;

import android.view.View;

import com.teldevan.mobile.main.home.view.adapter.GridViewAdapter;
import com.teldevan.mobile.main.test.model.TestImgBean;
import com.teldevan.mobile.main.test.presenter.TestShootingPresenter;
import com.teldevan.mobile.main.test.view.TestShootingView;
import com.teldevan.mobile.main.test.view.impl.TestWeddingActivity;

import java.util.LinkedHashMap;

public class TestShootingPresenterImpl implements TestShootingPresenter{

    private TestShootingView view;

    /**
     * Public fields, so code outside the presenter can read or change the selection and the last
     * joined value.
     */
    public LinkedHashMap<Integer, String> selectedShootingStyle = new LinkedHashMap<>();
    public String shootingStyle;

    public TestShootingPresenterImpl(TestShootingView view) {
        this.view = view;
    }

    @Override
    public void chooseShooting() {
        // For example, seven checked images fail the upper bound; only a message is shown, and
        // nothing is stored and no navigation happens.
        if (selectedShootingStyle.size() == 0){
            view.showMsg("请至少选择1张图片！");
        } else if (selectedShootingStyle.size() > 6) {
            view.showMsg("最多只能选6张图片！");
        } else {
            shootingStyle = TestWeddingPresenterImpl.seperatorList(selectedShootingStyle);
            TestWeddingActivity.testRes.setShootingStyle(shootingStyle);

            view.startSceneActivity();
        }
    }

    @Override
    public void checkedShootingStyle(GridViewAdapter.GridViewHolder holder, TestImgBean imgBean, int position) {
        // Selection state is read from the check view itself, so the map and the visible marks
        // stay in step only while every tap goes through this method.
        if (holder.check.getVisibility() == View.GONE){
            holder.check.setVisibility(View.VISIBLE);
            selectedShootingStyle.put(position, imgBean.getTag());
        }else{
            holder.check.setVisibility(View.GONE);
            selectedShootingStyle.remove(position);
        }
    }
}
