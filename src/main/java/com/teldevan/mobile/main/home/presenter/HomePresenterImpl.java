/*
 * Loads the recommendation list for the home page for one of three categories. Each search method
 * shows a loading dialog and posts a JSON request to its own endpoint. The shooting and wedding
 * requests add style values read from TestResultUtils. Whichever callback runs first cancels the
 * dialog. On success, the data string is parsed into the matching bean, and pasteManagerAndMore
 * splices a housekeeper card and a trailing "more" card into that bean's institution list. The
 * list then goes to view.notifyRecListDataChange together with the bean's message. On error, the
 * message is shown instead.
 */
package com.teldevan.mobile.main.home.presenter;

import com.teldevan.mobile.main.bean.HouseKeeperCardDmo;
import com.teldevan.mobile.main.bean.MoreCardDmo;
import com.teldevan.mobile.main.bean.type.RecInstType;
import com.teldevan.mobile.main.home.model.FeastRecBean;
import com.teldevan.mobile.main.home.model.RecInstBean;
import com.teldevan.mobile.main.home.model.ShootingRecBean;
import com.teldevan.mobile.main.home.model.WeddingRecBean;
import com.teldevan.mobile.main.home.view.HomeView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.GsonUtils;
import com.teldevan.mobile.utils.TestResultUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 主页面P层实现
 */
public class HomePresenterImpl implements HomePresenter {

    /**
     * The search calls only show the dialog on this view. Every other view update happens later,
     * inside the request callbacks, once a response arrives.
     */
    private HomeView view;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
    }

    @Override
    public void deliverTypeData() {
    }

    @Override
    public void searchFeast() {

        try {
            // The dialog is shown before the request is built, and both the success and the error
            // callback cancel it.
            view.showLoadingDialog();
            // The feast request wraps an empty JSONObject and adds no user values, unlike the
            // shooting and wedding requests.
            JSONObject json = JsonData.createJsonData(new JSONObject());
            HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.sample.example/homepage/getAppFeastList.do", json, new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {
                    view.cancelLoadingDialog();
                    CustomLog.i("searchShooting=", res.getData());
                    FeastRecBean feastRecBean = GsonUtils.convertToObject(res.getData(), FeastRecBean.class);
                    // pasteManagerAndMore changes the list held by feastRecBean and returns that
                    // same list, so the view receives the bean's own list with the two extra cards
                    // in it.
                    view.notifyRecListDataChange(pasteManagerAndMore(feastRecBean), feastRecBean.getMessage());
                }

                @Override
                public void error(String error) {
                    view.cancelLoadingDialog();
                    view.showMsg(error);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchShooting() {

        try {
            view.showLoadingDialog();
            // The shooting request needs both a style and a scene value, and both go into
            // JsonData.createShootingData to form the request parameters.
            String shootingStyle = TestResultUtils.getShootingStyle();
            String shootingScene = TestResultUtils.getShootingScene();

            JSONObject json = JsonData.createJsonData(JsonData.createShootingData(shootingStyle, shootingScene));
            HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.sample.example/homepage/getAppShootingInstList.do", json, new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {
                    view.cancelLoadingDialog();
                    CustomLog.i("searchShooting=", res.getData());
                    ShootingRecBean shootingInstBean = GsonUtils.convertToObject(res.getData(), ShootingRecBean.class);
                    // This follows the same path as the feast search. The parsed bean's shooting
                    // list gains the housekeeper card and the "more" card before it reaches the
                    // view.
                    view.notifyRecListDataChange(pasteManagerAndMore(shootingInstBean), shootingInstBean.getMessage());
                }

                @Override
                public void error(String error) {
                    view.cancelLoadingDialog();
                    view.showMsg(error);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchWedding() {

        try {
            view.showLoadingDialog();
            // Unlike shooting, the wedding request carries a single style value.
            String weddingStyle = TestResultUtils.getWeddingStyle();

            JSONObject json = JsonData.createJsonData(JsonData.createWeddingData(weddingStyle));

            HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.sample.example/homepage/getAppWeddingInstList.do", json, new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {
                    view.cancelLoadingDialog();
                    CustomLog.i("searchWedding=", res.getData());
                    WeddingRecBean weddingRecBean = GsonUtils.convertToObject(res.getData(), WeddingRecBean.class);
                    view.notifyRecListDataChange(pasteManagerAndMore(weddingRecBean), weddingRecBean.getMessage());
                }

                @Override
                public void error(String error) {
                    view.cancelLoadingDialog();
                    view.showMsg(error);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the parsed response as an Object and uses instanceof to pull out the institution list
     * and both cards from whichever of the three bean types it is. The list must be non-null and
     * modifiable. The housekeeper card must be non-null, and its position must fall between 0 and
     * the list size inclusive, or List.add throws.
     */
    private List<RecInstBean> pasteManagerAndMore(Object object) {

        List<RecInstBean> instList = null;
        HouseKeeperCardDmo houseKeeperDto = null;
        MoreCardDmo moreCardDto = null;

        if (object instanceof FeastRecBean) {
            instList = ((FeastRecBean) object).getBasicFeastDtoList();
            houseKeeperDto = ((FeastRecBean) object).getBasicHouseKeeperCardDto();
            moreCardDto = ((FeastRecBean) object).getBasicGetMoreCardDto();
        }

        if (object instanceof ShootingRecBean) {
            instList = ((ShootingRecBean) object).getBasicShootingInstDtoList();
            houseKeeperDto = ((ShootingRecBean) object).getBasicHouseKeeperCardDto();
            moreCardDto = ((ShootingRecBean) object).getBasicGetMoreCardDto();
        }

        if (object instanceof WeddingRecBean) {
            instList = ((WeddingRecBean) object).getBasicWeddingInstDtoList();
            houseKeeperDto = ((WeddingRecBean) object).getBasicHouseKeeperCardDto();
            moreCardDto = ((WeddingRecBean) object).getBasicGetMoreCardDto();
        }

        // The housekeeper card is inserted at the index taken from its own DTO, and the later
        // entries shift right. For example, with list [A, B, C] and position 1, the list becomes
        // [A, card, B, C].
        RecInstBean guanjiaBean = new RecInstBean();
        guanjiaBean.setBasicHouseKeeperCardDto(houseKeeperDto);
        guanjiaBean.setInstType(RecInstType.GUANJIA);
        instList.add(houseKeeperDto.getHouseKeeperPosition(), guanjiaBean);

        // The "more" card is appended after the insert, so it always ends up last. Continuing the
        // example, the list becomes [A, card, B, C, more], which is two longer than before.
        // Appending first would let a position equal to the old size place the housekeeper card
        // after the "more" card.
        RecInstBean moreBean = new RecInstBean();
        moreBean.setInstType(RecInstType.GENGDUO);
        moreBean.setBasicGetMoreCardDto(moreCardDto);
        instList.add(moreBean);

        return instList;
    }

}
