/*
 * Interpolates RelativeLayout.LayoutParams for an animator. It starts from a copy of the start
 * params made by CardUtils.cloneParams and moves only the four margins linearly by fraction. All
 * other fields therefore keep their start values.
 */
package com.teldevan.mobile.thirdpart.card.animation;

import android.animation.TypeEvaluator;
import android.widget.RelativeLayout;

import com.teldevan.mobile.thirdpart.card.cardstack.CardUtils;

public class RelativeLayoutParamsEvaluator implements
        TypeEvaluator<RelativeLayout.LayoutParams> {

    @Override
    public RelativeLayout.LayoutParams evaluate(float fraction, RelativeLayout.LayoutParams startValue, RelativeLayout.LayoutParams endValue) {
        RelativeLayout.LayoutParams startLP = startValue;
        RelativeLayout.LayoutParams endLP = endValue;
        RelativeLayout.LayoutParams LP = CardUtils.cloneParams(startLP);
        // Example: a left margin of 0 to 100 at fraction 0.25 gives 25; the int cast drops any
        // fractional part.
        LP.leftMargin = (int)(startLP.leftMargin + (endLP.leftMargin - startLP.leftMargin) * fraction);
        LP.rightMargin = (int)(startLP.rightMargin + (endLP.rightMargin - startLP.rightMargin) * fraction);
        LP.topMargin = (int)(startLP.topMargin + (endLP.topMargin - startLP.topMargin) * fraction);
        LP.bottomMargin = (int)(startLP.bottomMargin + (endLP.bottomMargin - startLP.bottomMargin) * fraction);
        return LP;
    }
}
