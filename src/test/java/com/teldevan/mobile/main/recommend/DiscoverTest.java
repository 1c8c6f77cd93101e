/*
 * Exercises the discover card stack on the service tab of HunwjActivity under Robolectric, with
 * StubServer answering the card list from its discover data. openDiscover switches to the tab and
 * waits for cards, topTitle reads the card on top, and drag replays a down, move and up gesture on
 * that card. The tests cover four things: when a drag puts a card back or throws it away, the
 * reload once the stack is empty, the detail link, and the error toast after the server stops.
 */
package com.teldevan.mobile.main.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.stub.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J6: the discover card stack. */
public class DiscoverTest extends AppTestBase {

	private static ViewGroup openDiscover(HunwjActivity main) throws Exception {
		tap(main, R.id.tab_service);
		ViewGroup stack = (ViewGroup) main.findViewById(R.id.mCardStack);
		waitUntil(() -> stack.getChildCount() > 0);
		idleFor(100);
		return stack;
	}

	private static String topTitle(ViewGroup stack) {
		// The last child is read as the top card because a ViewGroup draws its later children over
		// earlier ones.
		View top = stack.getChildAt(stack.getChildCount() - 1);
		return ((TextView) top.findViewById(R.id.title)).getText().toString();
	}

	/** Drags the top card by dx over the given time, then lets the card settle. */
	private static void drag(ViewGroup stack, int dx, long millis) {
		View top = stack.getChildAt(stack.getChildCount() - 1);
		// The three events have event times 0, millis/2 and millis, so the same dx reads as slow
		// or fast. For example, 40 px over 10000 ms is slow, while 40 px over 20 ms is a fling.
		top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		top.dispatchTouchEvent(MotionEvent.obtain(0, millis / 2, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100, 0));
		top.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
		// The 500 ms idle lets the card finish settling back or flying off before the stack is
		// read again.
		idleFor(500);
	}

	@Test
	public void cardsSwipeAwayByDragAndFlingAndTheEmptyStackReloads() throws Exception {
		ViewGroup stack = openDiscover(launch());
		assertEquals(3, stack.getChildCount());
		assertEquals("到店体验：一站式选婚纱", topTitle(stack));
		ImageView icon = (ImageView) stack.getChildAt(2).findViewById(R.id.tyepIcon);
		assertEquals(R.drawable.daodiantiyan, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// 40 px over ten seconds is both short and slow, so the same card must stay on top.
		drag(stack, 40, 10000);
		assertEquals("a short slow drag puts the card back", "到店体验：一站式选婚纱", topTitle(stack));
		drag(stack, 200, 10000);
		assertEquals("婚事学会：婚礼筹备时间表", topTitle(stack));
		assertEquals(2, stack.getChildCount());
		drag(stack, 40, 20);
		assertEquals("a fling throws the card away", "优质首选：本月口碑商家", topTitle(stack));

		// Throwing the last card empties the stack. The app toasts that there is no more data and
		// fetches the cards again, so the test waits until all three are back.
		drag(stack, -200, 10000);
		assertEquals("没有更多数据了", toast());
		waitUntil(() -> stack.getChildCount() == 3);
		assertEquals("到店体验：一站式选婚纱", topTitle(stack));
	}

	@Test
	public void detailOpensTheCardsPage() throws Exception {
		ViewGroup stack = openDiscover(launch());
		tap(stack.getChildAt(2).findViewById(R.id.btnDetail));
		// The url matches the form StubServer.articleItem builds, which is the page base plus
		// article.do?id= and the article id.
		assertEquals("http://app.wedding-portal.example/bj/article.do?id=art-1",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void doubleTapReloadsAndAServerErrorIsShown() throws Exception {
		HunwjActivity main = launch();
		openDiscover(main);
		// Stopping the server closes both of its ports. Tapping the already selected tab twice
		// then makes a request that cannot connect, and the connection-failure toast is expected.
		StubServer.stop();
		tap(main, R.id.tab_service);
		tap(main, R.id.tab_service);
		assertEquals("网络连接失败，请检查网络后重试", toast());
	}
}
