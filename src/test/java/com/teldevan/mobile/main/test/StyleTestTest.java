/*
 * Drives the style test through its three picking screens, the result popup that follows, and the
 * stored result screen reached from the mine tab. pick waits until the grid's adapter has items,
 * then clicks the given positions in order. startTest opens the first step from the home screen.
 * pie draws one chart page onto a bitmap canvas and reads back the sweep angles Robolectric
 * recorded. Each screen is opened from the intent the previous one started, so the steps run in
 * the order the app opens them.
 */
package com.teldevan.mobile.main.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.home.view.adapter.RecommendAdapter;
import com.teldevan.mobile.main.test.view.impl.TestResultActivity;
import com.teldevan.mobile.main.test.view.impl.TestSceneActivity;
import com.teldevan.mobile.main.test.view.impl.TestShootingActivity;
import com.teldevan.mobile.main.test.view.impl.TestWeddingActivity;
import com.teldevan.mobile.utils.TestResultUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J4 the style test and its result popup, J5 the result screen. */
public class StyleTestTest extends AppTestBase {

	/** Taps grid images, as the user picks them. */
	private static void pick(Activity step, int... positions) throws Exception {
		GridView grid = (GridView) step.findViewById(R.id.gridView);
		// The grid is filled from the server's test images, so clicking before the adapter has
		// items would find no children.
		waitUntil(() -> grid.getAdapter().getCount() > 0);
		idleFor(100);
		for (int position : positions) {
			// The child at the same index is passed as the clicked view, and position serves as
			// both position and id. The 100 ms idle above lets the grid lay out those children
			// first.
			grid.performItemClick(grid.getChildAt(position), position, position);
		}
	}

	private static TestWeddingActivity startTest(HunwjActivity main) throws Exception {
		tap(main, R.id.beginTest);
		return open(TestWeddingActivity.class, nextStarted(main));
	}

	@Test
	public void threeStepsSubmitAndThePopupReloadsHome() throws Exception {
		HunwjActivity main = launch();
		TestWeddingActivity wedding = startTest(main);
		pick(wedding, 0, 1);
		tap(wedding, R.id.next);
		TestShootingActivity shooting = open(TestShootingActivity.class, nextStarted(wedding));
		pick(shooting, 0, 2);
		tap(shooting, R.id.next);
		TestSceneActivity scene = open(TestSceneActivity.class, nextStarted(shooting));
		pick(scene, 0);
		tap(scene, R.id.next);

		// Submitting the last step finishes the scene screen, and the two earlier steps must be
		// finishing as well, so the popup is shown over the home screen.
		waitUntil(scene::isFinishing);
		assertTrue(wedding.isFinishing() && shooting.isFinishing());
		assertEquals("韩式 欧式", TestResultUtils.getShootingStyle());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewPager charts = (ViewPager) popup.getContentView().findViewById(R.id.chartPager);
		assertEquals(3, charts.getAdapter().getCount());
		View dots = popup.getContentView().findViewById(R.id.pageIndicator);
		// A 100x20 bitmap and layout give the page indicator a size to draw into. The first circle
		// it draws is expected in black.
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888));
		dots.layout(0, 0, 100, 20);
		dots.draw(canvas);
		assertEquals(Color.BLACK, shadowOf(canvas).getDrawnCircle(0).paint.getColor());

		tap(popup.getContentView().findViewById(R.id.scan));
		// RecommendAdapter.list is static, so the test polls it until the reload started by the
		// scan button has filled it. StubServer sorts the cases by how many of the wanted style
		// and scene names they match.
		waitUntil(() -> RecommendAdapter.list.size() > 0);
		assertEquals("海边的韩式婚纱照", RecommendAdapter.list.get(0).getName());
		assertEquals("森林里的欧式婚纱照", RecommendAdapter.list.get(1).getName());
		assertEquals(View.VISIBLE, main.findViewById(R.id.recommendViewPager).getVisibility());
	}

	@Test
	public void eachStepNeedsOneToSixPicksJoinedInPickOrder() throws Exception {
		TestWeddingActivity wedding = startTest(launch());
		// Next with no picks must toast the minimum of one, and next with seven picks must toast
		// the maximum of six.
		tap(wedding, R.id.next);
		assertEquals("请至少选择1张图片！", toast());
		pick(wedding, 0, 1, 2, 3, 4, 5, 6);
		tap(wedding, R.id.next);
		assertEquals("最多只能选6张图片！", toast());
		// Tapping a picked image again unpicks it. Starting from picks 0 to 6, this round unpicks
		// 2 to 6 and then toggles 0 off and back on, which leaves 1 and then 0 picked.
		pick(wedding, 2, 3, 4, 5, 6, 0, 0);
		tap(wedding, R.id.next);
		// 0 was taken back and picked again, so it comes last
		assertEquals("wb wa", TestWeddingActivity.testRes.getWeddingStyle());
		assertEquals(TestShootingActivity.class.getName(), nextStarted(wedding).getComponent().getClassName());
	}

	/** The angles the pie chart of a result page draws. */
	private static String pie(TestResultActivity result, int page) {
		ViewPager charts = (ViewPager) result.findViewById(R.id.chartPager);
		// The pager can keep neighbouring pages as children, so the wanted page is found by its
		// subtitle, not by child index. Page 1 is taken as the shooting-style page and any other
		// page as the wedding-style page.
		charts.setCurrentItem(page);
		idleFor(100);
		View shown = null;
		for (int i = 0; i < charts.getChildCount(); i++) {
			TextView subTitle = (TextView) charts.getChildAt(i).findViewById(R.id.subTitle);
			if (subTitle.getText().toString().contains(page == 1 ? "婚拍风格" : "婚礼风格")) {
				shown = charts.getChildAt(i).findViewById(R.id.pie_view);
			}
		}
		// A 200x200 bitmap and layout give the pie a size. Each arc's sweep is rounded and the
		// values are joined with spaces in drawing order.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		shown.layout(0, 0, 200, 200);
		shown.draw(canvas);
		StringBuilder sweeps = new StringBuilder();
		for (int i = 0; i < shadowOf(canvas).getArcPaintHistoryCount(); i++) {
			sweeps.append(Math.round(shadowOf(canvas).getDrawnArc(i).sweepAngle)).append(' ');
		}
		return sweeps.toString().trim();
	}

	@Test
	public void resultScreenChartsTheStoredCountsAndRetests() throws Exception {
		String json = "{\"weddingStyleList\":[{\"name\":\"浪漫\",\"count\":\"3\"},{\"name\":\"简约\",\"count\":\"1\"}],"
				+ "\"shootingStyleList\":[{\"name\":\"韩式\",\"count\":\"1\"},{\"name\":\"欧式\",\"count\":\"1\"}],"
				+ "\"shootingSceneList\":[{\"name\":\"海景\",\"count\":\"1\"}]}";
		storeTestResult(json);
		HunwjActivity main = launch();
		tap(main, R.id.tab_mine);
		tap(main, R.id.testLayout);
		TestResultActivity result = open(TestResultActivity.class, nextStarted(main));
		// Counts 3 and 1 out of 4 give 270 and 90 degrees, and counts 1 and 1 give 180 each.
		assertEquals("270 90", pie(result, 0));
		assertEquals("180 180", pie(result, 1));
		assertEquals("婚拍风格喜好", ((TextView) result.findViewById(R.id.testedType)).getText().toString());

		// With no active network, the retest button stops before any request and shows the
		// no-network toast.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		tap(result, R.id.reTestBtn);
		assertEquals("网络不可用，请检查网络连接", toast());
	}

	@Test
	public void myTestWithoutResultStartsTheTestAndRetestStartsItAgain() throws Exception {
		HunwjActivity main = launch();
		tap(main, R.id.tab_mine);
		tap(main, R.id.testLayout);
		Intent started = nextStarted(main);
		assertEquals(TestWeddingActivity.class.getName(), started.getComponent().getClassName());

		// Once a result is stored, the same mine-tab entry opens the result screen instead of the
		// test.
		storeTestResult("韩式", "海景");
		tap(main, R.id.testLayout);
		TestResultActivity result = open(TestResultActivity.class, nextStarted(main));
		tap(result, R.id.reTestBtn);
		assertEquals(TestWeddingActivity.class.getName(), nextStarted(result).getComponent().getClassName());
	}
}
