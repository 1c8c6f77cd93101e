/*
 * Loads the recommendation list with a POST through the shared HunwjHttpService Volley instance,
 * using a body built by JsonData.createJsonData(null). The view shows a loading dialog before the
 * request is sent. Both callbacks cancel that dialog first. On success the response data is parsed
 * into Recommend and passed to notifyStackDataChange. On error the message is shown instead.
 */
package com.teldevan.mobile.main.recommend.presenter;

import com.teldevan.mobile.main.recommend.model.Recommend;
import com.teldevan.mobile.main.recommend.view.RecommendView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.GsonUtils;

public class RecommendPresenterImpl implements RecommendPresenter {
    /**
     * Held for the presenter's whole lifetime. The request callbacks call it whenever the response
     * arrives.
     */
    private RecommendView view;

    public RecommendPresenterImpl(RecommendView view) {
        this.view = view;
    }

    @Override
    public void getRecommendList() {
        try {
            view.showLoadingDialog();
            HunwjHttpService.getVolleySingleton().sendPostRequest("http://api.example/recommend/getAllRecommendList.do", JsonData.createJsonData(null), new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {
                    view.cancelLoadingDialog();
                    // GsonUtils maps the response data onto Recommend, whose list field holds the
                    // StackBean entries.
                    Recommend recommend = GsonUtils.convertToObject(res.getData(), Recommend.class);
                    view.notifyStackDataChange(recommend);
                }

                @Override
                public void error(String error) {
                    view.cancelLoadingDialog();
                    view.showMsg(error);
                }
            });
        } catch (Exception e) {

        }
    }
}
