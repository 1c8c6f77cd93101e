/*
 * ViewPager subclass that adds nothing: both constructors pass straight to ViewPager, so it acts
 * as a plain pager, and XML layouts can use the AttributeSet one.
 */
package com.teldevan.mobile.thirdpart.view.viewpager.animviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class JazzyViewPager2 extends ViewPager 
{

    public JazzyViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JazzyViewPager2(Context context) {
        super(context);
    }


}
