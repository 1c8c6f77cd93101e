/*
 * Adds no members to SyncTestView; HunwjActivity implements it.
 */
package com.teldevan.mobile.main;

import com.teldevan.mobile.main.common.view.SyncTestView;

public interface HunwjView extends SyncTestView {

}
