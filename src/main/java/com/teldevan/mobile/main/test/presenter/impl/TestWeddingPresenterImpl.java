/*
 * Presenter for the wedding step of the style test, which also loads the test questions.
 * initPreferenceTest posts a request, converts the response data into a TestPreference, keeps it
 * and gives it to the view to refresh. Grid taps toggle selections as in the other steps.
 * chooseWedding checks the one-to-six range, stores the space-joined tags in TestWeddingActivity's
 * static result and opens the shooting step. seperatorList is the joiner that the shooting and
 * scene presenters also call.
 */
package com.teldevan.mobile.main.test.presenter.impl;

import android.view.View;

import com.teldevan.mobile.main.home.view.adapter.GridViewAdapter;
import com.teldevan.mobile.main.test.model.TestImgBean;
import com.teldevan.mobile.main.test.model.TestPreference;
import com.teldevan.mobile.main.test.presenter.TestWeddingPresenter;
import com.teldevan.mobile.main.test.view.TestWeddingView;
import com.teldevan.mobile.main.test.view.impl.TestWeddingActivity;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.GsonUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestWeddingPresenterImpl implements TestWeddingPresenter {

    private TestWeddingView view;
    public LinkedHashMap<Integer, String> selectedWeddingStyle = new LinkedHashMap<>();
    private TestPreference preference;
    private String weddingStyle;

    public TestWeddingPresenterImpl(TestWeddingView view) {
        this.view = view;
    }

    @Override
    public void initPreferenceTest() {
            try {
                // The loading dialog is shown before sending, and both the success and the error
                // callback cancel it.
                view.showLoadingDialog();
                JSONObject obj = JsonData.createJsonData(null);

                HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.wedding-app.example/preference/initCustomerPreferenceTest.do", obj, new OnRequestCompleteListener() {
                    @Override
                    public void success(ResultObject res) {
                        view.cancelLoadingDialog();

                        // The parsed preference is kept in this field as well as passed to the
                        // view.
                        preference = GsonUtils.convertToObject(res.getData(), TestPreference.class);
                        view.notifyViewDataChange(preference);
                    }

                    @Override
                    public void error(String error) {
                        view.showMsg(error);
                        view.cancelLoadingDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    @Override
    public void chooseWedding() {
        if (selectedWeddingStyle.size() == 0){
            view.showMsg("请至少选择1张图片！");
        } else if (selectedWeddingStyle.size() > 6) {
            view.showMsg("最多只能选6张图片！");
        } else {
            weddingStyle = seperatorList(selectedWeddingStyle);
            TestWeddingActivity.testRes.setWeddingStyle(weddingStyle);

            view.startShootingActivity();
        }
    }

    @Override
    public void checkedWeddingStyle(GridViewAdapter.GridViewHolder holder, TestImgBean imgBean, int position) {
        if (holder.check.getVisibility() == View.GONE){
            holder.check.setVisibility(View.VISIBLE);
            selectedWeddingStyle.put(position, imgBean.getTag());
        }else{
            holder.check.setVisibility(View.GONE);
            selectedWeddingStyle.remove(position);
        }
    }

    /**
     * 将选中的风格标签以空格连接成一个字符串
     */
    public static String seperatorList(LinkedHashMap<Integer, String> styleMap) {
        // Each tag is appended followed by a space, in map insertion order, and the final space is
        // then removed. For example, tags A at position 3 and B at position 0, picked in that
        // order, give "A B".
        StringBuffer str = new StringBuffer();
        Iterator iter = styleMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry element =(Map.Entry) iter.next();
            str.append(element.getValue()+" ");
        }
        // This needs at least one entry; an empty map would make deleteCharAt(-1) throw. All three
        // callers check for an empty selection first.
        str.deleteCharAt(str.length()-1);
        return str.toString();
    }
}
