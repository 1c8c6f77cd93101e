package com.teldevan.mobile.thirdpart.card.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.teldevan.mobile.main.recommend.view.RecommendFragment;
import com.teldevan.mobile.thirdpart.card.animation.RelativeLayoutParamsEvaluator;

/**
 * A stack of cards filled by an ArrayAdapter, showing the next few cards under the top one. The
 * top card follows the finger; let go past a third of the stack's width or height, or flung, it
 * flies off and the next card comes up. When the last card is gone the empty-card listener is told.
 * The stack starts again from the first card whenever the adapter's data changes.
 */
public class CardStack extends RelativeLayout {

	private static final int VISIBLE_CARDS = 3;
	private static final int ANIMATION_MILLIS = 200;
	private int contentResource;
	private ArrayAdapter<?> adapter;
	private int index;
	private RecommendFragment.OnEmptyCardListener onEmptyCardListener;
	private final GestureDetector flingDetector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset(true);
		}
	};
	private float downX, downY;
	private boolean flung;

	public CardStack(Context context) {
		this(context, null);
	}

	public CardStack(Context context, AttributeSet attrs) {
		super(context, attrs);
		flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				flung = true;
				return true;
			}
		});
	}

	public void setContentResource(int layoutRes) {
		contentResource = layoutRes;
	}

	public void setAdapter(ArrayAdapter<?> adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		reset(true);
	}

	public void setOnEmptyCardListener(RecommendFragment.OnEmptyCardListener listener) {
		onEmptyCardListener = listener;
	}

	/**
	 * Back to the first card; with refill the cards are laid out again at once.
	 */
	public void reset(boolean refill) {
		index = 0;
		if (refill) {
			loadCards();
		}
	}

	private void loadCards() {
		removeAllViews();
		int remaining = adapter == null ? 0 : adapter.getCount() - index;
		int offset = (int) (8 * getResources().getDisplayMetrics().density);
		// The deepest card goes in first, so the top card is the last child and drawn over the rest.
		for (int depth = Math.min(VISIBLE_CARDS, remaining) - 1; depth >= 0; depth--) {
			View card = LayoutInflater.from(getContext()).inflate(contentResource, this, false);
			adapter.getView(index + depth, card, this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.setMargins(depth * offset, depth * offset, depth * offset, 0);
			addView(card, params);
			if (depth == 0) {
				card.setOnTouchListener(new TopCardTouchListener());
			}
		}
	}

	private class TopCardTouchListener implements OnTouchListener {
		private LayoutParams startParams;

		@Override
		public boolean onTouch(final View card, MotionEvent event) {
			// The card moves with the finger, so the fling speed is read in screen coordinates.
			MotionEvent screenEvent = MotionEvent.obtain(event);
			screenEvent.setLocation(event.getRawX(), event.getRawY());
			flingDetector.onTouchEvent(screenEvent);
			screenEvent.recycle();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				flung = false;
				startParams = (LayoutParams) card.getLayoutParams();
				return true;
			case MotionEvent.ACTION_MOVE:
				card.setLayoutParams(CardUtils.moveParams(startParams,
						(int) (event.getRawX() - downX), (int) (event.getRawY() - downY)));
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
				boolean away = flung || Math.abs(dx) > getWidth() / 3f || Math.abs(dy) > getHeight() / 3f;
				LayoutParams end = away
						? CardUtils.moveParams(startParams, (int) Math.signum(dx) * getWidth(), (int) Math.signum(dy) * getHeight())
						: startParams;
				animateCard(card, end, away);
				return true;
			default:
				return false;
			}
		}
	}

	private void animateCard(final View card, LayoutParams end, final boolean away) {
		ValueAnimator animator = ValueAnimator.ofObject(new RelativeLayoutParamsEvaluator(), card.getLayoutParams(), end);
		animator.setDuration(ANIMATION_MILLIS);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				card.setLayoutParams((LayoutParams) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (away) {
					discardTopCard();
				}
			}
		});
		animator.start();
	}

	private void discardTopCard() {
		index++;
		loadCards();
		if (index >= adapter.getCount() && onEmptyCardListener != null) {
			onEmptyCardListener.emptyCard();
		}
	}
}
