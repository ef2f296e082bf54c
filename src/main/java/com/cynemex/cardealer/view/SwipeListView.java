/*
 * A ListView whose rows can be dragged left to reveal a right-side area mRightViewWidth pixels
 * wide by scrolling the row's content. onInterceptTouchEvent records the down point and the
 * touched row, keeping the previously touched one, and onTouchEvent settles the drag direction
 * once per gesture, follows horizontal drags and on release snaps the row open or closed. Opening
 * and closing run through MoveHandler, which moves scrollX in steps posted 10 ms apart. mIsShown
 * and mPreItemView track the row last opened so that touching elsewhere closes it. Header and
 * footer rows are left to the ListView unless the setters allow swiping them.
 */
package com.cynemex.cardealer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 滑动listview
 */
public class SwipeListView extends ListView {
	/**
	 * null means the direction for the current gesture is still undecided; reset on every
	 * ACTION_DOWN.
	 */
	private Boolean mIsHorizontal;
	/**
	 * Pixel width of the hidden right area; half of it is the drag distance needed to open a row.
	 */
	private int mRightViewWidth = 300;
	private float mFirstX;
	private float mFirstY;
	/**
	 * True after showRight, false after hiddenRight.
	 */
	private boolean mIsShown;
	/**
	 * Row touched in the previous gesture, compared with mCurrentItemView to decide which open row
	 * to close.
	 */
	private View mPreItemView;
	private View mCurrentItemView;
	/**
	 * Together with mDurationStep this sets the step size to a tenth of the distance, so a full
	 * slide takes about ten 10 ms steps.
	 */
	private final int mDuration = 100;
	private final int mDurationStep = 10;

	private boolean mIsFooterCanSwipe = false;
	private boolean mIsHeaderCanSwipe = false;

	public SwipeListView(Context context) {
		super(context);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsHorizontal = null;
			mFirstX = x;
			mFirstY = y;
			// pointToPosition returns -1 off any row, in which case both row fields keep their
			// values from the previous gesture.
			int motionPosition = pointToPosition((int) mFirstX, (int) mFirstY);
			if (motionPosition >= 0) {
				// Adapter position minus the first visible position gives the child index among
				// the on-screen rows.
				View currentItemView = getChildAt(motionPosition - getFirstVisiblePosition());
				mPreItemView = mCurrentItemView;
				mCurrentItemView = currentItemView;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float dx = x - mFirstX;
			float dy = y - mFirstY;
			// Intercepts only when the finger has moved at least 5 px on both axes.
			if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) {
				return true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// An open row closes when the touch is on another row, or on the same row left of its
			// revealed area.
			if (mIsShown && (mPreItemView != mCurrentItemView || isHitCurItemLeft(x))) {
				System.out.println("1---> hiddenRight");
				hiddenRight(mPreItemView);
			}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 触摸点是否在当前item右侧按钮区域的左边
	 */
	private boolean isHitCurItemLeft(float x) {
		// E.g. width 1080 and area 300 give a hit for x below 780.
		return x < this.getWidth() - mRightViewWidth;
	}

	/**
	 * 判断滚动方向
	 */
	private boolean judgeScrollDirection(float dx, float dy) {
		boolean canJudge = true;

		// A move must exceed 30 px and be more than twice the other axis, e.g. dx 40, dy 15 is
		// horizontal but dx 40, dy 25 stays undecided.
		if ((Math.abs(dx) > 30) && (Math.abs(dx) > 2 * Math.abs(dy))) {
			mIsHorizontal = true;
		} else if ((Math.abs(dy) > 30) && (Math.abs(dy) > 2 * Math.abs(dx))) {
			mIsHorizontal = false;
		} else {
			canJudge = false;
		}

		return canJudge;
	}

	/**
	 * 可否对FooterView进行移动
	 */
	private boolean judgeFooterView(float x, float y) {
		if (mIsFooterCanSwipe) {
			return true;
		}

		int motionPosition = pointToPosition((int) x, (int) y);
		// Positions at or past count minus footer count are footers; -1 also passes because it is
		// below that bound.
		if (motionPosition < this.getCount() - this.getFooterViewsCount()) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean judgeHeaderView(float x, float y) {
		if (mIsHeaderCanSwipe) {
			return true;
		}
		
		int motionPosition = pointToPosition((int) x, (int) y);
		if (motionPosition < 0 || motionPosition >= this.getHeaderViewsCount()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * true：消费该事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Judged on the down point, so the whole gesture is treated by where it started.
		if (!judgeFooterView(mFirstX, mFirstY) || !judgeHeaderView(mFirstX, mFirstY)) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			clearPressedState();
			// Keeps the open row only when this was a horizontal drag on that same row.
			if (mIsShown && !(Boolean.TRUE.equals(mIsHorizontal) && mPreItemView == mCurrentItemView)) {
				hiddenRight(mPreItemView);
			}

			if (mIsHorizontal == null || !mIsHorizontal) {
				return super.onTouchEvent(event);
			}

			// Opens when dragged left past half the area, e.g. more than 150 px with the default
			// 300.
			if (mFirstX - x > mRightViewWidth / 2 && mCurrentItemView != null) {
				showRight(mCurrentItemView);
			} else {
				hiddenRight(mCurrentItemView);
			}

			// Sending a cancel stops the ListView from treating the swipe as a click on the row.
			MotionEvent cancelEvent = MotionEvent.obtain(event);
			cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancelEvent);
			return true;

		case MotionEvent.ACTION_MOVE:
			float dx = x - mFirstX;
			float dy = y - mFirstY;

			// While no direction can be decided, moves go to the ListView unchanged.
			if (mIsHorizontal == null && !judgeScrollDirection(dx, dy)) {
				return super.onTouchEvent(event);
			}

			if (!mIsHorizontal) {
				if (mIsShown) {
					hiddenRight(mPreItemView);
				} // 当手指拖动item时，取消向右的滑动
				return super.onTouchEvent(event); // 如果是竖直方向的滑动则交给系统处理
			}

			if (mIsShown && mPreItemView != mCurrentItemView) {
				hiddenRight(mPreItemView); // 如果另一个item处于显示状态，则先取消它的显示
			}

			// For an already open row the drag starts from its open offset, e.g. moving 50 px
			// right gives dx -250 and scrollX 250.
			if (mIsShown && mPreItemView == mCurrentItemView) {
				dx -= mRightViewWidth;
			}

			// Offsets outside (0, width) are not applied, so the row stops following the finger
			// there.
			if (dx < 0 && dx > -mRightViewWidth) {
				if (mCurrentItemView != null) {
					mCurrentItemView.scrollTo((int) (-dx), 0);
				}
			}
			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 解除pressed状态
	 */
	private void clearPressedState() {
		if(mCurrentItemView != null){
			mCurrentItemView.setPressed(false);
		}
		setPressed(false);
		refreshDrawableState();
	}

	private void showRight(View view) {
		// A new handler per call gives each animation its own step state.
		MoveHandler moveHandler = new MoveHandler();
		Message msg = moveHandler.obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = mRightViewWidth;
		msg.sendToTarget();
		mIsShown = true;
	}

	private void hiddenRight(View view) {
		// Nothing happens until some item has been touched, or when no view is passed in.
		if (mCurrentItemView == null || view == null) {
			return;
		}
		MoveHandler moveHandler = new MoveHandler();
		Message msg = moveHandler.obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		mIsShown = false;
	}

	@SuppressLint("HandlerLeak")
	class MoveHandler extends Handler {
		View view;
		int fromX;
		int toX;
		int stepX = 0;
		private boolean mIsInAnimation = false;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// stepX of 0 marks the first message of an animation; later messages reuse the stored
			// fields.
			if (stepX == 0) {
				if (mIsInAnimation) {
					return;
				}
				mIsInAnimation = true;
				view = (View) msg.obj;
				fromX = msg.arg1;
				toX = msg.arg2;
				// E.g. from 0 to 300 gives 10*300/100 = 30 px per step.
				stepX = (int) ((double) (mDurationStep * (toX - fromX)) * 1.0 / mDuration);
				if (stepX < 0 && stepX > -1) {
					stepX = -1;
				} else if (stepX > 0 && stepX < 1) {
					stepX = 1;
				}
				// Distances under 10 px jump straight to the target.
				if (Math.abs(toX - fromX) < 10) {
					view.scrollTo(toX, 0);
					animatioOver();
					return;
				}
			}
			fromX += stepX;
			// The last step is clamped so the row never scrolls past toX.
			boolean isLastStep = (stepX > 0 && fromX > toX) || (stepX < 0 && fromX < toX);
			if (isLastStep) {
				fromX = toX;
			}

			view.scrollTo(fromX, 0);
			invalidate();

			if (!isLastStep) {
				// Empty follow-up messages carry no data and rely on the fields set by the first
				// one.
				this.sendEmptyMessageDelayed(0, mDurationStep);
			} else {
				animatioOver();
			}
		}

		private void animatioOver() {
			mIsInAnimation = false;
			stepX = 0;
		}
	}



	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	/**
	 * Read again on each drag and release, so a change applies from the next touch.
	 */
	public void setRightViewWidth(int mRightViewWidth) {
		this.mRightViewWidth = mRightViewWidth;
	}

	public void setFooterViewCanSwipe(boolean isFooterCanSwipe) {
		this.mIsFooterCanSwipe = isFooterCanSwipe;
	}

	public void setHeaderViewCanSwipe(boolean isHeaderCanSwipe) {
		this.mIsHeaderCanSwipe = isHeaderCanSwipe;
	}


	public void setFooterAndHeaderCanSwipe(boolean isFooterCanSwipe, boolean isHeaderCanSwipe) {
		this.mIsHeaderCanSwipe = isHeaderCanSwipe;
		this.mIsFooterCanSwipe = isFooterCanSwipe;
	}

	/**
	 * Lets callers close a row, but only after some row has been touched.
	 */
	public void hiddenView(View view) {
		hiddenRight(view);
	}
}
