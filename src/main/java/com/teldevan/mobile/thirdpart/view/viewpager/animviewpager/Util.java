/*
 * Converts a dp value to whole pixels using the display density; for example, 10 dp at density 2
 * gives 20, and the int cast drops any fraction.
 */
package com.teldevan.mobile.thirdpart.view.viewpager.animviewpager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util 
{
    @SuppressWarnings("deprecation")
	public static int dpToPx(Resources res, int dp){
        return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

}
