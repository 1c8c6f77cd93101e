package com.teldevan.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.main.home.view.HomeFragment;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void startsOnHomeTab() throws Exception {
		HunwjActivity main = launch();
		assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
		assertTrue(HunwjActivity.mCurrentFragment instanceof HomeFragment);
		assertEquals(View.VISIBLE, main.findViewById(R.id.startTestLayout).getVisibility());
	}
}
