/*
 * Base view contract for the wedding, shooting and scene steps, adding a refresh with the loaded
 * test preference.
 */
package com.teldevan.mobile.main.test.view;

import com.teldevan.mobile.main.common.view.SyncTestView;
import com.teldevan.mobile.main.test.model.TestPreference;

public interface TestView extends SyncTestView {

    /**
     * 当所有View所依赖的数据都就绪后，
     * 刷新当前View
     */
    void notifyViewDataChange(TestPreference pre);

}
