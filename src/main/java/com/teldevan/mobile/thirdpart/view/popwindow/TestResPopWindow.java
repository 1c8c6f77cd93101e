/*
 * Full-screen popup that shows a SubmitTestResult as pages of a ViewPager filled by
 * ChartPageAdapter. A CirclePageIndicator is bound to the pager, and a title changes with the
 * selected page. Pages 0 and 1 get their own titles and any other page a third. The close icon and
 * the scan button both send the same local broadcast and then dismiss the popup.
 */
package com.teldevan.mobile.thirdpart.view.popwindow;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.main.home.view.adapter.ChartPageAdapter;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.thirdpart.view.pageindicator.CirclePageIndicator;

/**
 * 类描述：  自定义显示PopupWindow
 */
public class TestResPopWindow extends PopupWindow implements View.OnClickListener
{
    private Context context;
    /**
     * 图像滑动
     */
    private ViewPager viewPager;
    /**
     *  头像下标显示
     */
    private CirclePageIndicator pageIndicator;
    /**
     * 标题
     */
    private TextView testedType;
    /**
     * 关闭窗口
     */
    private ImageView close;
    private Button scan;

	public TestResPopWindow(Context context,SubmitTestResult testRes)
    {
        this.context = context;
        View view =  LayoutInflater.from(context).inflate(R.layout.test_result_popitem,null);
        viewPager = (ViewPager) view.findViewById(R.id.chartPager);
        ChartPageAdapter adpater = new ChartPageAdapter(context,false,testRes);
        viewPager.setAdapter(adpater);

        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.pageIndicator);
        pageIndicator.setFillColor(context.getResources().getColor(R.color.black));
        pageIndicator.setViewPager(viewPager);
        
        close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(this);
        scan = (Button) view.findViewById(R.id.scan);
        scan.setOnClickListener(this);
        
        // Not set here; the title only changes once onPageSelected fires for a page.
        testedType = (TextView) view.findViewById(R.id.testedType);
        
        
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        //viewPager添加 页面滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i2)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                // Every index from 2 up falls to the last branch and shows the third title.
                if(i ==0){
					testedType.setText("婚礼风格喜好");
				}else if(i ==1){
					testedType.setText("婚拍风格喜好");
				}else{
					testedType.setText("婚拍场景喜好");
				}
                
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });



    }
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			//关闭
			closeResPopWindow();
			break;
		case R.id.scan:
			//查看推荐方案
			closeResPopWindow();	
			break;
		default:
			break;
		}
		
	}
	/**
	 * Every close sends a broadcast with action "com.teldevan.scanRecommend", then dismisses.
	 * Receivers cannot tell which button was pressed.
	 */
	private void closeResPopWindow(){
		Intent intentClose = new Intent();
    	intentClose.setAction("com.teldevan.scanRecommend");
    	// LocalBroadcastManager delivers only within this app, to receivers registered for that
    	// action.
    	LocalBroadcastManager.getInstance(context).sendBroadcast(intentClose);
		dismiss();
	}

}
