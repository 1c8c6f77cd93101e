/*
 * Converts dp to whole pixels using the display density of the given resources; for example, 10 dp
 * at density 1.5 gives 15 px.
 */
package com.teldevan.mobile.thirdpart.jazzviewpager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {
    public static int dpToPx(final Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                               dp,
                                               res.getDisplayMetrics());
    }
}
