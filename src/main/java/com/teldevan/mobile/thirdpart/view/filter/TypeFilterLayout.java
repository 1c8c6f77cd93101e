/*
 * Shows one filter category as an icon, a title and a grid of tappable text items built from a
 * FilterBean in setAdapter. Each item keeps its state in a string tag of code, comma, flag, which
 * addTag writes together with matching colors and background, and which FilterContainer later
 * parses. Tapping an item runs itemChecked, which rewrites every item's tag so that only items
 * sharing the tapped code are checked. setAdapter relies on the child views that init finds during
 * construction.
 */
package com.teldevan.mobile.thirdpart.view.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.main.home.model.FilterBean;
import com.teldevan.mobile.main.home.model.TypeBean;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TypeFilterLayout extends LinearLayout{
    /**
     * Pixel gaps between grid items, converted from 5dp and 2dp in init; setAdapter uses them for
     * every item position.
     */
    private int itemHorizontalMargin;
    private int itemVerticalMargin;
    private ImageView typeIcon;
    private TextView typeName;
    /**
     * Every item added by setAdapter, in order; itemChecked walks this list to keep a single
     * selection.
     */
    private List<TextView> itemList = new ArrayList<>();
    private RelativeLayout typeContent;
    private Context context;



    public TypeFilterLayout(Context context) {
        super(context);
        init(context);
    }

    public TypeFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TypeFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TypeFilterLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        //左右间距5dp
        itemHorizontalMargin = DensityUtil.dip2px(context,5);
        //上下间距2dp
        itemVerticalMargin = DensityUtil.dip2px(context,2);
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.type_filter_item,null);
        // Adding the inflated layout first lets the findViewById calls on this layout below reach
        // its icon and name views.
        addView(layout);
        typeIcon = (ImageView) findViewById(R.id.typeIcon);
        typeName = (TextView) findViewById(R.id.typeName);
        typeContent = (RelativeLayout) layout.findViewById(R.id.typeContent);
    }

    public void setAdapter(FilterBean typeBean){
        typeIcon.setImageResource(typeBean.getTypeIconId());
        typeName.setText(typeBean.getTypeName());
        //3列
        int screeWidth = getResources().getDisplayMetrics().widthPixels;
        // Three columns share the width left after four gaps, one before each column and one after
        // the last; with a 1080 px screen and 15 px gaps, (1080 - 60) / 3 gives 340 px.
        int itemWidth = (screeWidth - itemHorizontalMargin * 4)/3;
        int itemHeight = DensityUtil.dip2px(context,35);
        for (int i = 0; i < typeBean.getTypeList().size(); i++) {
            // Items fill rows left to right, three per row, so index 4 lands in column 1 of row 1.
            int coloum = i%3;
            int row = i/3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
            // Position is set through margins: left is one gap for each column up to and including
            // this one plus the widths before it, top is row pitch times row; index 4 with the
            // numbers above gets left 2 * 15 + 340 = 370, and with a 6 px gap and 105 px height,
            // top 111.
            params.setMargins((coloum + 1) * itemHorizontalMargin + coloum * itemWidth, (itemVerticalMargin + itemHeight) * row,0,0);

            TextView itemText = new TextView(context);
            itemText.setText(typeBean.getTypeList().get(i).getName());
            itemText.setLayoutParams(params);
            itemText.setGravity(Gravity.CENTER);

            itemText.setTextColor(getResources().getColor(R.color.filter_item));
            TypeBean typeItem = typeBean.getTypeList().get(i);
            // The starting state comes from the bean, so several items can start checked until the
            // first tap.
            addTag(itemText,typeItem.getCode(),typeItem.getSelected());
            itemText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemChecked((TextView)v);
                }
            });
            typeContent.addView(itemText);
            itemList.add(itemText);

        }

    }

    /**
     * Writes the code,flag tag that itemChecked and FilterContainer read back by splitting on the
     * comma, and styles the item to match: white text on the dropdown background when checked,
     * filter_item color with the list selector otherwise.
     */
    private void addTag(TextView itemText,String code, Boolean isChecked){
        CustomLog.i("filter code= ", code);
        itemText.setTag(code + "," + isChecked);
        if(isChecked){
            itemText.setTextColor(getResources().getColor(R.color.white));
            itemText.setBackgroundResource(R.drawable.dropmenu_item_bg);
        }else{
            itemText.setTextColor(getResources().getColor(R.color.filter_item));
            itemText.setBackgroundResource(R.drawable.list_item_selector);
        }
    }

    /**
     * Single selection: every item whose code equals the tapped one becomes checked and all others
     * unchecked, so tapping a checked item leaves it checked and items with duplicate codes are
     * checked together.
     */
    private void itemChecked(TextView itemText ){
        String code = ((String)itemText.getTag()).split(",")[0];
        for (int i = 0; i < itemList.size(); i++) {
            String itemCode = ((String)itemList.get(i).getTag()).split(",")[0];
            addTag(itemList.get(i), itemCode, code.equals(itemCode));
        }
    }

}
