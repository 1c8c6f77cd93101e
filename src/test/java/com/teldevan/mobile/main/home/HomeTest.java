/*
 * Drives the home screen, the case detail screen and the web page screens using a stored style
 * test result, the static card list RecommendAdapter.list and the stub server. Most tests start
 * from homeWithCards, which stores a style and scene, launches the main activity and waits until
 * the static list has cards. cardNames and card then read that list and the pager's child views.
 * Because the list is static, tests read a case's favourite status back from it after the detail
 * screen changes it. Started intents are checked for their url or position extras, and open builds
 * the next activity from one only when the test needs that screen.
 */
package com.teldevan.mobile.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.home.model.RecInstBean;
import com.teldevan.mobile.main.home.view.RecommendDetailActivity;
import com.teldevan.mobile.main.home.view.adapter.RecommendAdapter;
import com.teldevan.mobile.main.mine.view.impl.AboutActivity;
import com.teldevan.mobile.main.user.login.view.LoginActivity;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J2 home cards, J3 case detail with the favourite star, J16 web pages. */
public class HomeTest extends AppTestBase {

	/**
	 * Maps each bean in the shared static list to the title the assertions compare: the name of
	 * its instType when one is set, otherwise the bean's own name. Order is kept, so the expected
	 * strings spell out the ranking.
	 */
	private static List<String> cardNames() {
		List<String> names = new ArrayList<String>();
		for (RecInstBean bean : RecommendAdapter.list) {
			names.add(bean.getInstType() == null ? bean.getName() : bean.getInstType().getName());
		}
		return names;
	}

	/** The home page showing the card of the given case. */
	private static View card(HunwjActivity main, String name) {
		// The pager's children include neighbouring pages as well as the current one, so every
		// child is searched.
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.recommendViewPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView title = (TextView) pager.getChildAt(i).findViewById(R.id.name);
			// Only a child whose name matches and whose instContainer is visible counts, so a page
			// using the same layout for another section is skipped; the first match wins.
			if (name.equals(title.getText().toString()) && pager.getChildAt(i).findViewById(R.id.instContainer).getVisibility() == View.VISIBLE) {
				return pager.getChildAt(i);
			}
		}
		// Throwing AssertionError instead of returning null makes a missing card fail at the
		// lookup, not later as a NullPointerException.
		throw new AssertionError("no card " + name);
	}

	/**
	 * The order matters: the test result is stored before launch so the launched home page finds
	 * it. Waiting for a non-empty list keeps card and cardNames from reading before the cards
	 * arrive.
	 */
	private static HunwjActivity homeWithCards(String style, String scene) throws Exception {
		storeTestResult(style, scene);
		HunwjActivity main = launch();
		waitUntil(() -> RecommendAdapter.list.size() > 0);
		return main;
	}

	@Test
	public void storedStylesGiveRankedCardsWithHousekeeperAndMore() throws Exception {
		HunwjActivity main = homeWithCards("小清新", "海景");
		// A stored test result hides the prompt to take the style test.
		assertEquals(View.GONE, main.findViewById(R.id.startTestLayout).getVisibility());
		// the housekeeper goes to its position within the cases, the more card last
		assertEquals("[海边的韩式婚纱照, 室内小清新写真, 管家, 森林里的欧式婚纱照, 更多]", cardNames().toString());

		// Tapping a case card's description area starts a web page for that case's inst page with
		// its id, not the detail screen.
		tap(card(main, "海边的韩式婚纱照").findViewById(R.id.desLayout));
		assertEquals("http://app.wedding-portal.example/bj/inst.do?id=inst-1",
				shadowOf(main).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void typeDialogLoadsPlanningAndHotelCards() throws Exception {
		HunwjActivity main = homeWithCards("小清新", "海景");
		TextView bizType = (TextView) main.findViewById(R.id.bizType);
		tap(bizType);
		// The business type is picked from the latest dialog. The wait keys on the first card's
		// name, not the list size, because the size is already non-zero from the earlier load.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.hunlicehua));
		waitUntil(() -> RecommendAdapter.list.get(0).getName().equals("浪漫草坪婚礼"));
		assertEquals("婚礼策划", bizType.getText().toString());
		assertEquals("[浪漫草坪婚礼, 管家, 传统中式婚礼, 更多]", cardNames().toString());
		// For planning, the filter button starts a search page whose url carries bizType=01.
		tap(main, R.id.filter);
		assertEquals("http://app.wedding-portal.example/bj//goSearch.do?bizType=01",
				shadowOf(main).getNextStartedActivity().getStringExtra("url"));

		tap(bizType);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.hunyanjiudian));
		// The same first-name key tells that the hotel cards have replaced the planning ones.
		waitUntil(() -> RecommendAdapter.list.get(0).getName().equals("金色大厅"));
		assertEquals("[金色大厅, 管家, 湖畔花园, 更多]", cardNames().toString());
		// hotel cards open the hotel's page, not the case screen
		tap(card(main, "金色大厅").findViewById(R.id.recommendImage));
		assertEquals("http://app.wedding-portal.example/bj/store.do?id=store-3",
				shadowOf(main).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void cityTapAndServerMessageAreShown() throws Exception {
		// The assertion relies on this style and scene having no full match, which makes the home
		// page show the fallback toast without any tap.
		HunwjActivity main = homeWithCards("复古", "古镇");
		assertEquals("没有完全符合您风格的案例，为您推荐以下案例", toast());
		// Tapping the city only shows a toast that other cities are not yet served.
		tap(main, R.id.city);
		assertEquals("服务目前仅支持北京地区，其他城市正在开通~", toast());
	}

	@Test
	public void housekeeperCardOpensTheChat() throws Exception {
		HunwjActivity main = homeWithCards("小清新", "海景");
		ViewPager pager = (ViewPager) main.findViewById(R.id.recommendViewPager);
		// Item 2 is the third card, where the housekeeper sits in the card order. findHousekeeper
		// returns null until a child shows guanjiaLayout, so the test waits for it.
		pager.setCurrentItem(2);
		waitUntil(() -> findHousekeeper(pager) != null);
		tap(findHousekeeper(pager));
		assertEquals("正在为您接通婚礼管家", toast());
	}

	/**
	 * Returns the image inside the first pager child whose guanjiaLayout is visible, or null while
	 * no such page has been laid out.
	 */
	private static View findHousekeeper(ViewGroup pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View layout = pager.getChildAt(i).findViewById(R.id.guanjiaLayout);
			if (layout.getVisibility() == View.VISIBLE) {
				return layout.findViewById(R.id.guanjiaImage);
			}
		}
		return null;
	}

	private static RecommendDetailActivity openFirstCase(HunwjActivity main) throws Exception {
		// The first case's image opens the detail screen. The position extra 0 tells it which
		// entry of the shared list to show, which is why later tests read favourite status from
		// index 0.
		tap(card(main, "海边的韩式婚纱照").findViewById(R.id.recommendImage));
		Intent intent = nextStarted(main);
		assertEquals(0, intent.getIntExtra("position", -1));
		return open(RecommendDetailActivity.class, intent);
	}

	@Test
	public void caseDetailShowsPagesAndOpensItsPages() throws Exception {
		RecommendDetailActivity detail = openFirstCase(homeWithCards("小清新", "海景"));
		// The title is the case name shortened, and the price wraps the amount in brackets with a
		// per-set suffix.
		assertEquals("海边的韩式婚", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("(￥5999/套)", ((TextView) detail.findViewById(R.id.price)).getText().toString());
		TextView counter = (TextView) detail.findViewById(R.id.curPage);
		// The counter is one-based over four pictures: setting item 2 shows 3/4.
		assertEquals("1/4", counter.getText().toString());
		detail.detailPager.setCurrentItem(2);
		assertEquals("3/4", counter.getText().toString());

		// The branch row opens the store page and the detail row opens the case's inst page. The
		// housekeeper row shows a toast instead of starting a screen.
		tap(detail, R.id.branchLayout);
		assertEquals("http://app.wedding-portal.example/bj/store.do?id=store-1", nextStarted(detail).getStringExtra("url"));
		tap(detail, R.id.detailLayout);
		assertEquals("http://app.wedding-portal.example/bj/inst.do?id=inst-1", nextStarted(detail).getStringExtra("url"));
		tap(detail, R.id.guanjiaLayout);
		assertEquals("正在为您接通婚礼管家", toast());
	}

	@Test
	public void starWithoutTokenOpensLoginAndSendsNothing() throws Exception {
		RecommendDetailActivity detail = openFirstCase(homeWithCards("小清新", "海景"));
		tap(detail, R.id.favLayout);
		// Without a token the star starts the login screen and stays enabled, because no request
		// was made that would disable it.
		assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		assertTrue(detail.findViewById(R.id.favLayout).isEnabled());
	}

	@Test
	public void starAddsThenRemovesTheFavourite() throws Exception {
		login("13800138000", "abc123");
		RecommendDetailActivity detail = openFirstCase(homeWithCards("小清新", "海景"));
		ImageView star = (ImageView) detail.findViewById(R.id.imgFavBtn);
		// The star is told apart by its drawable resource: favorites when not starred,
		// favorites_suc when starred.
		assertEquals(R.drawable.favorites, shadowOf(star.getDrawable()).getCreatedFromResId());

		tap(detail, R.id.favLayout);
		// The star is disabled while its request runs, so waiting for it to be enabled again waits
		// for the reply. After the reply the shared list entry holds status 1.
		waitUntil(() -> detail.findViewById(R.id.favLayout).isEnabled());
		assertEquals(R.drawable.favorites_suc, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertEquals("1", RecommendAdapter.list.get(0).getFavoritesStatus());
		// Adding a favourite shows a toast with a custom view rather than text, so the test only
		// checks that a view is set.
		assertTrue(ShadowToast.getLatestToast().getView() != null);

		// Removing a favourite gives a text toast, restores the plain star and sets the status
		// back to 0.
		tap(detail, R.id.favLayout);
		assertEquals("取消收藏成功！", toast());
		assertEquals(R.drawable.favorites, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertEquals("0", RecommendAdapter.list.get(0).getFavoritesStatus());
	}

	@Test
	public void expiredTokenIsShownAndDropped() throws Exception {
		login("13800138000", "abc123");
		RecommendDetailActivity detail = openFirstCase(homeWithCards("小清新", "海景"));
		// After the reset the stored token is no longer known, so the favourite request gets the
		// expired-login reply.
		StubServer.reset();
		tap(detail, R.id.favLayout);
		assertEquals("登录已过期，请重新登录", toast());
		assertTrue("the star can be tapped again", detail.findViewById(R.id.favLayout).isEnabled());
		// An expired token sets the static TOKEN_OVERDUE flag and clears the stored token. Because
		// the flag is static, the test sets it back to false so later tests do not see it.
		assertTrue(Constant.TOKEN_OVERDUE);
		assertEquals("", AccountUtils.getToken());
		Constant.TOKEN_OVERDUE = false;
	}

	@Test
	public void webPageLoadsItsUrlWithTheAppUserAgent() throws Exception {
		// The hideCloseButton extra hides the close button. The user agent must end with the app's
		// EXPEND_UA suffix.
		Intent intent = new Intent().putExtra("url", "http://app.wedding.example/bj/guanjia/getMySteward.do")
				.putExtra("hideCloseButton", true);
		WebViewActivity page = open(WebViewActivity.class, intent);
		android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.webView);
		assertEquals("http://app.wedding.example/bj/guanjia/getMySteward.do", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getUserAgentString().endsWith(Constant.EXPEND_UA));
		assertEquals(View.GONE, page.findViewById(R.id.close).getVisibility());

		// When the page has history, back calls goBack once and leaves the activity open.
		shadowOf(web).setCanGoBack(true);
		tap(page, R.id.back);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(!page.isFinishing());

		// Opened without hideCloseButton, the about screen keeps its close button and loads its
		// own page.
		AboutActivity about = open(AboutActivity.class, new Intent());
		assertEquals(View.VISIBLE, about.findViewById(R.id.close).getVisibility());
		assertEquals("http://app.wedding.example/bj/about.do",
				shadowOf((android.webkit.WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
