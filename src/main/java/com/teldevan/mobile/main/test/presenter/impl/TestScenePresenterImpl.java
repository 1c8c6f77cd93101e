/*
 * Presenter for the scene step of the style test. Each grid tap flips an image's check mark and
 * adds or removes that image's tag in an insertion-ordered map keyed by grid position. Confirming
 * requires one to six picks. It joins their tags with spaces into the static result object on
 * TestWeddingActivity and then submits the preferences through SyncTestResImpl, which is built
 * with the same view.
 */
package com.teldevan.mobile.main.test.presenter.impl;

import android.view.View;

import com.teldevan.mobile.main.common.presenter.impl.SyncTestResImpl;
import com.teldevan.mobile.main.home.view.adapter.GridViewAdapter;
import com.teldevan.mobile.main.test.model.TestImgBean;
import com.teldevan.mobile.main.test.presenter.TestScenePresenter;
import com.teldevan.mobile.main.test.view.TestSceneView;
import com.teldevan.mobile.main.test.view.impl.TestWeddingActivity;

import java.util.LinkedHashMap;

public class TestScenePresenterImpl implements TestScenePresenter{

    private TestSceneView view;
    private SyncTestResImpl syncTestPresenter;
    /**
     * Selected tags keyed by grid position; the LinkedHashMap keeps them in the order they were
     * picked, and that order carries into the joined string.
     */
    private LinkedHashMap<Integer, String> selectedSceneStyle = new LinkedHashMap<>();
    private String shootingScene;

    public TestScenePresenterImpl(TestSceneView view) {
        this.view = view;
        this.syncTestPresenter = new SyncTestResImpl(view);
    }

    @Override
    public void chooseScene() {
        if (selectedSceneStyle.size() == 0){
            view.showMsg("请至少选择1张图片！");
        } else if (selectedSceneStyle.size() > 6) {
            view.showMsg("最多只能选6张图片！");
        } else {
            shootingScene = TestWeddingPresenterImpl.seperatorList(selectedSceneStyle);
            // This writes into the same static result object that the wedding and shooting
            // presenters fill, so the scene value joins their values before submission.
            TestWeddingActivity.testRes.setShootingScene(shootingScene);

            submitTestPreference();

        }
    }

    @Override
    public void submitTestPreference() {
        syncTestPresenter.submitTestPreference();
    }

    @Override
    public void checkedSceneStyle(GridViewAdapter.GridViewHolder holder, TestImgBean imgBean, int postion) {
        // The check mark's visibility is the only record of selection: GONE means unselected, so
        // the tap selects; any other state deselects.
        if (holder.check.getVisibility() == View.GONE){
            holder.check.setVisibility(View.VISIBLE);
            selectedSceneStyle.put(postion, imgBean.getTag());
        }else{
            holder.check.setVisibility(View.GONE);
            selectedSceneStyle.remove(postion);
        }
    }

}
