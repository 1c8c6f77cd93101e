package com.teldevan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldevan.mobile.main.HunwjActivity;

import org.junit.Test;

/**
 * The README's start command: Robolectric hosts the app. It starts the stub server, launches the
 * splash screen, follows it to the main screen and prints what that screen shows.
 */
public class AppLauncher extends AppTestBase {

	@Test
	public void start() throws Exception {
		HunwjActivity main = launch();
		StringBuilder screen = new StringBuilder("Main screen shows:\n");
		print(main.getWindow().getDecorView(), screen);
		System.out.println(screen);
	}

	private static void print(View view, StringBuilder screen) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof RadioButton) {
			screen.append(((RadioButton) view).isChecked() ? "  [x] " : "  [ ] ").append(((TextView) view).getText()).append('\n');
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			screen.append("  ").append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
