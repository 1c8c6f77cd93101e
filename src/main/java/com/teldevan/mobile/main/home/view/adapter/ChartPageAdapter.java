/*
 * Pages through pie charts of a test result, one page each for the wedding style, shooting style
 * and shooting scene lists, in that order. instantiateItem inflates a chart page, picks the
 * subtitle by page index, and fills the PieView with each item's share of that list's total. When
 * fromTestActivity is true, it also lays out the item names as a three-column grid of labels. The
 * three-argument constructor builds the page list from the result.
 */
package com.teldevan.mobile.main.home.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.main.test.model.ItemBean;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.thirdpart.chart.com.dacer.androidcharts.PieHelper;
import com.teldevan.mobile.thirdpart.chart.com.dacer.androidcharts.PieView;
import com.teldevan.mobile.utils.CollectionUtils;
import com.teldevan.mobile.utils.CustomLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表适配器
 */
public class ChartPageAdapter extends PagerAdapter {

    /**
     * One inner list per page, in the order wedding, shooting, scene. The page index selects both
     * the subtitle and the data.
     */
    private List<List<ItemBean>> list;

    private Context context;

    private List<ItemBean> weddingList;

    private List<ItemBean> shootingList;

    private List<ItemBean> sceneList;

    /**
     * Unboxed in instantiateItem to decide whether the label grid is built and shown.
     */
    private Boolean fromTestActivity;

    public ChartPageAdapter(Context context, Boolean fromTestActivity) {
        this.context = context;
        this.fromTestActivity = fromTestActivity;
    }

    public ChartPageAdapter(Context context, Boolean fromTestActivity, SubmitTestResult testRes) {
        // Delegates first so that context and the flag are stored before the result lists are
        // read.
        this(context,fromTestActivity);
        weddingList = testRes.getWeddingStyleList();
        shootingList = testRes.getShootingStyleList();
        sceneList = testRes.getShootingSceneList();
        list = CollectionUtils.asList(weddingList,shootingList,sceneList);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_item_layout, null);
        TextView subTitle = (TextView) view.findViewById(R.id.subTitle);
        // Any index past 1 gets the scene subtitle, which matches the third list.
        if (position==0) {
            subTitle.setText("您的婚礼风格喜好是：");
        } else if (position==1) {
            subTitle.setText("您的婚拍风格喜好是：");
        } else {
            subTitle.setText("您的婚拍场景喜好是：");
        }
        container.addView(view);
        PieView pieView = (PieView) view.findViewById(R.id.pie_view);
        set(pieView, position);
        LinearLayout styleLabel = (LinearLayout) view.findViewById(R.id.styleLabel);
        RelativeLayout styleLayout = (RelativeLayout) view.findViewById(R.id.styleLayout);
        // The label grid appears only for the test flow. Otherwise the whole label block is hidden
        // and no labels are created.
        if (fromTestActivity) {
            styleLabel.setVisibility(View.VISIBLE);
            initStyleLayout(list.get(position),styleLayout);
        } else {
            styleLabel.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Places one fixed-size label per item in rows of three, positioning each with left and top
     * margins. For example, item 4 lands in column 1, row 1, at left (margin + width) and top
     * (margin + height).
     */
    private void initStyleLayout(List<ItemBean> list,RelativeLayout styleLayout) {
        int tvWidth = (int) context.getResources().getDimension(R.dimen.test_res_lable_width);
        int tvHeight = (int) context.getResources().getDimension(R.dimen.test_res_lable_height);
        int margin = (int)context.getResources().getDimension(R.dimen.test_res_lable_margin);
        for(int i = 0; i < list.size(); i++){
            TextView tv = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tvWidth, tvHeight);
            int coloum = i % 3;
            int row = i / 3;
            CustomLog.i("coloum,row=", coloum + "," + row);
            params.setMargins((margin+tvWidth)*coloum,(margin + tvHeight) * row, 0, 0);
            tv.setLayoutParams(params);
            tv.setBackgroundResource(R.drawable.lj);
            tv.setTextColor(Color.WHITE);
            tv.setText(list.get(i).getName());
            tv.setGravity(Gravity.CENTER);
            styleLayout.addView(tv);
        }
    }

    /**
     * Each slice is its count as a percentage of the list total, computed in float. Counts 1 and 3
     * give a total of 4 and slices of 25 and 75.
     */
    private void set(PieView pieView, int posititon) {
        List<ItemBean> ls = list.get(posititon);
        // The total is summed as an int before any percentage is taken, so the slices add up to
        // 100 apart from float rounding.
        int total = 0;
        for (int i = 0; i < ls.size(); i++) {
            total = total + Integer.valueOf(ls.get(i).getCount());
        }
        ArrayList<PieHelper> pieHelperArrayList = new ArrayList<PieHelper>();
        for (int i = 0; i < ls.size(); i++) {
            float percent = Float.valueOf(ls.get(i).getCount()) / total * 100;
            PieHelper ph = new PieHelper(percent, ls.get(i).getName());
            pieHelperArrayList.add(ph);
        }
        pieView.setDate(pieHelperArrayList);
    }
}
