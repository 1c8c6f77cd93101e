/*
 * Loads filter options for one business type and hands them to the view as labelled groups.
 * initFilterData reads a BizType from the intent and posts a request for the app filter data. On
 * success, transFilterData parses the response into a BasicFilter and picks the sub-filter for
 * that type. Each non-null option list is then wrapped by fillData in a FilterBean with a label
 * and an icon and added to the view. On error, the message goes to the view.
 */
package com.teldevan.mobile.main.home.presenter;

import android.content.Intent;

import com.teldevan.R;
import com.teldevan.mobile.main.bean.type.BizType;
import com.teldevan.mobile.main.home.model.FilterBean;
import com.teldevan.mobile.main.home.model.TypeBean;
import com.teldevan.mobile.main.home.view.FilterView;
import com.teldevan.mobile.main.test.model.BasicFeastFilter;
import com.teldevan.mobile.main.test.model.BasicFilter;
import com.teldevan.mobile.main.test.model.BasicShootingFilter;
import com.teldevan.mobile.main.test.model.BasicWeddingFilter;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.GsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 筛选列表P层实现
 */
public class FilterPresenterImpl implements FilterPresenter {
    private FilterView view;
    /**
     * initFilterData sets this field, and the success callback reads it only when the response
     * arrives. A second initFilterData call made before the first response returns therefore
     * changes which branch that first response takes.
     */
    private BizType bizType;

    public FilterPresenterImpl(FilterView view) {
        this.view = view;
    }

    @Override
    public void initFilterData(Intent intent) {

        // The "bizType" extra must hold a BizType. A value of any other serializable type fails
        // this cast with ClassCastException, and that happens before the try block.
        bizType = (BizType) intent.getSerializableExtra("bizType");

        try {
            JSONObject json = JsonData.createJsonData(null);
            HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.sample.example/preference/getAppFilter.do", json, new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {

                    transFilterData(bizType, res.getData());
                }

                @Override
                public void error(String error) {
                    view.showMsg(error);
                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * Parses the response string into a BasicFilter and keeps only the sub-filter that matches the
     * business type. A type not listed in the switch adds no groups to the view.
     */
    private void transFilterData(BizType bizType, String data) {
        BasicFilter testResBean = GsonUtils.convertToObject(data, BasicFilter.class);
        switch (bizType) {

            case HUNLICEHUA:
                BasicWeddingFilter weddingFilter = testResBean.getBasicAppWeddingFilterDto();
                initWeddingTypeData(weddingFilter);
                break;

            case HUNSHASHEYING:
                BasicShootingFilter shootingFilter = testResBean.getBasicAppShootingFilterDto();
                initShootingTypeData(shootingFilter);
                break;

            case HUNYANJIUDIAN:
                BasicFeastFilter feastFilter = testResBean.getBasicAppFeastFilterDto();
                initFeastTypeData(feastFilter);
                break;
        }
    }

    /**
     * Adds up to four groups, always in the order type, price, table count, region, so the view
     * receives them in that order. A null list is skipped. For example, if the table-count list is
     * null, the view gets three groups: type, price, region.
     */
    private void initFeastTypeData(BasicFeastFilter feastFilter) {

        fillData("类型", R.drawable.type, feastFilter.getTypeList());
        fillData("价格", R.drawable.price, feastFilter.getPriceIntervalList());
        fillData("桌数", R.drawable.table, feastFilter.getTableNumIntervalList());
        fillData("区域", R.drawable.area, feastFilter.getRegionList());
    }


    /**
     * The wedding and shooting filters each contribute only a price group.
     */
    private void initWeddingTypeData(BasicWeddingFilter weddingFilter) {
        fillData("价格", R.drawable.price, weddingFilter.getPriceIntervalList());
    }

    private void initShootingTypeData(BasicShootingFilter shootingFilter) {
        fillData("价格", R.drawable.price, shootingFilter.getPriceIntervalList());
    }

    /**
     * The check is for null only. An empty but non-null list still adds a group that has a label
     * and an icon and no options.
     */
    private void fillData(String name, int resId, List<TypeBean> typeList) {
        if (typeList != null) {
            FilterBean priceBean = new FilterBean();
            priceBean.setTypeName(name);
            priceBean.setTypeIconId(resId);
            priceBean.setTypeList(typeList);
            view.addTypeLayout(priceBean);
        }
    }


}
