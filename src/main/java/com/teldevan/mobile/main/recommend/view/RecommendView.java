/*
 * Adds to the common view contract the callback that replaces the card stack's recommendation
 * list.
 */
package com.teldevan.mobile.main.recommend.view;

import com.teldevan.mobile.main.common.view.CommonView;
import com.teldevan.mobile.main.recommend.model.Recommend;

public interface RecommendView extends CommonView {

    public void notifyStackDataChange(Recommend recommend);
}
