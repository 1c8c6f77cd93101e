/*
 * Lets the user pick filter options and hands them back to the calling screen as one string. After
 * the views are bound, a FilterPresenterImpl receives the launching intent and fills the screen
 * through addTypeLayout. Tapping save asks the FilterContainer for its combined params and
 * finishes with them as the result.
 */
package com.teldevan.mobile.main.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.home.model.FilterBean;
import com.teldevan.mobile.main.home.presenter.FilterPresenterImpl;
import com.teldevan.mobile.thirdpart.view.filter.FilterContainer;
import com.teldevan.mobile.thirdpart.view.filter.TypeFilterLayout;

public class FilterActivity extends BaseActivity implements FilterView, View.OnClickListener {

    private FilterPresenterImpl filterPresenter;

    private FilterContainer container;

    private TextView title;

    private ImageButton back;

    private Button save;

    public FilterActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_filter);
        // initView must run before the presenter is built, because addTypeLayout adds to the
        // container that initView looks up.
        initView();
        filterPresenter = new FilterPresenterImpl(this);
        filterPresenter.initFilterData(getIntent());
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("筛选");
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);
        container = (FilterContainer) findViewById(R.id.typeContainer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back finishes without setResult, so the caller gets the default cancelled result
                // and no filterParams.
                finish();
                break;
            case R.id.save:
                joinFilterParams();
                break;

            default:
                break;
        }
    }

    /**
     * Returns result code 1 with the params under the "filterParams" extra, which matches the
     * request code 1 used by HomeFragment.startFilterActivity.
     */
    private void joinFilterParams() {
        String params = container.getFilterParams();
        Intent intent = new Intent();
        intent.putExtra("filterParams", params);
        setResult(1, intent);
        finish();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Each call appends a new row for one FilterBean; passing the same bean twice adds two rows.
     */
    @Override
    public void addTypeLayout(FilterBean filterBean) {
        TypeFilterLayout layout = new TypeFilterLayout(this);
        layout.setAdapter(filterBean);
        container.addView(layout);
    }

}
