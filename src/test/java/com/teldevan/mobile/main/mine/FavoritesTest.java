/*
 * Covers the favourites screen reached from the Mine tab. A case starred on the detail screen
 * appears there, each tab lists its own kind of row, two dropdowns filter by favourite kind and
 * business type, and a server error is shown as a toast. openFavorites goes through the Mine tab
 * rows and opens the intent they started. firstRow waits for the loading dialog to close and then
 * gives the list time to lay out before reading the first row. The tests share the static
 * RecommendAdapter.list with the home screen and reset the stub server to cause the error.
 */
package com.teldevan.mobile.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.home.view.RecommendDetailActivity;
import com.teldevan.mobile.main.home.view.adapter.RecommendAdapter;
import com.teldevan.mobile.main.mine.view.impl.FavoritesActivity;
import com.teldevan.mobile.thirdpart.view.dropdownmenu.DropdownListView;
import com.teldevan.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J14: the favourites screen. */
public class FavoritesTest extends AppTestBase {

	/**
	 * The collection row leads here only when someone is logged in; otherwise it starts login, so
	 * every caller logs in first.
	 */
	private static FavoritesActivity openFavorites(HunwjActivity main) throws Exception {
		tap(main, R.id.tab_mine);
		tap(main, R.id.collectionLayout);
		return open(FavoritesActivity.class, nextStarted(main));
	}

	/** The text of the first row's view id once the list has loaded. */
	private static String firstRow(FavoritesActivity favorites, int id) throws Exception {
		ListView list = (ListView) favorites.findViewById(R.id.listView);
		// The list loads behind a progress dialog. Once the dialog closes, the short idle lets the
		// ListView create its rows before getChildAt(0) is read.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		idleFor(100);
		return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
	}

	private static boolean emptyTipShown(FavoritesActivity favorites) {
		// The no-data layout is what the screen shows when the current filters give no rows.
		return favorites.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE;
	}

	/**
	 * Opens a dropdown with its button, checks that it is visible and taps every row whose text
	 * equals item. If no row matches, nothing is chosen and the caller's later assertions fail.
	 */
	private static void choose(FavoritesActivity favorites, int buttonId, int listId, String item) {
		tap(favorites, buttonId);
		DropdownListView dropdown = (DropdownListView) favorites.findViewById(listId);
		assertEquals(View.VISIBLE, dropdown.getVisibility());
		for (int i = 0; i < dropdown.getChildCount(); i++) {
			if (((TextView) dropdown.getChildAt(i)).getText().toString().equals(item)) {
				tap(dropdown.getChildAt(i));
			}
		}
	}

	@Test
	public void aStarredCaseAppearsAndEachTabShowsItsRows() throws Exception {
		login("13800138000", "abc123");
		storeTestResult("小清新", "海景");
		HunwjActivity main = launch();
		waitUntil(() -> RecommendAdapter.list.size() > 0);
		ViewPager pager = (ViewPager) main.findViewById(R.id.recommendViewPager);
		// The case is found by name among the pages laid out so far, and its image is tapped to
		// start its detail screen.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (((TextView) pager.getChildAt(i).findViewById(R.id.name)).getText().toString().equals("室内小清新写真")) {
				tap(pager.getChildAt(i).findViewById(R.id.recommendImage));
			}
		}
		RecommendDetailActivity detail = open(RecommendDetailActivity.class, nextStarted(main));
		tap(detail, R.id.favLayout);
		// This case is second in the shared list, so its status at index 1 turning to 1 marks the
		// star request as done.
		waitUntil(() -> "1".equals(RecommendAdapter.list.get(1).getFavoritesStatus()));

		FavoritesActivity favorites = openFavorites(main);
		assertEquals("室内小清新写真", firstRow(favorites, R.id.name));
		tap(favorites, R.id.shop_button);
		assertEquals("北京爱拍婚纱摄影", firstRow(favorites, R.id.branchName));
		ListView list = (ListView) favorites.findViewById(R.id.listView);
		// Shop rows show the shooting-product marker, and tapping a shop row opens that store's
		// page.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.shooting_prod).getVisibility());
		tap(list.getChildAt(0));
		assertEquals("http://app.wedding-portal.example/bj/store.do?id=store-1", nextStarted(favorites).getStringExtra("url"));
		tap(favorites, R.id.set_button);
		assertEquals("海景双机位婚纱套系", firstRow(favorites, R.id.name));
		tap(favorites, R.id.article_button);
		// Article rows put their text in the title view instead of name.
		assertEquals("婚事学会：婚礼筹备时间表", firstRow(favorites, R.id.title));
	}

	@Test
	public void dropdownsCombineTypeAndBusinessTypeAndEmptyShowsTheTip() throws Exception {
		login("13800138000", "abc123");
		FavoritesActivity favorites = openFavorites(launch());
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Nothing is starred in this test, so the default list is empty and the tip shows, while
		// choosing the shop kind lists the shop the stub already holds.
		assertTrue(emptyTipShown(favorites));
		choose(favorites, R.id.chooseOrder, R.id.dropdownOrder, "店铺");
		assertEquals("店铺", ((TextView) favorites.findViewById(R.id.chooseOrder)).getText().toString());
		assertEquals("北京爱拍婚纱摄影", firstRow(favorites, R.id.branchName));
		// The filters combine: with the shop kind kept, planning has no rows and shows the tip,
		// and wedding photography brings the shop back.
		choose(favorites, R.id.chooseType, R.id.dropdownType, "婚礼策划");
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(emptyTipShown(favorites));
		choose(favorites, R.id.chooseType, R.id.dropdownType, "婚纱摄影");
		assertEquals("北京爱拍婚纱摄影", firstRow(favorites, R.id.branchName));
	}

	@Test
	public void aServerErrorIsShown() throws Exception {
		login("13800138000", "abc123");
		// Resetting after login makes the token unknown, so opening the screen directly shows the
		// expired-login toast.
		StubServer.reset();
		open(FavoritesActivity.class, new Intent());
		assertEquals("登录已过期，请重新登录", toast());
	}
}
