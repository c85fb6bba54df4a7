/*
 * Draws one circle per pager page, centred as a row, with the current page filled and the others
 * outlined. Until setViewPager is called the count is 0 and nothing is drawn. Page changes come
 * back through onPageSelected, which stores the page and redraws.
 */
package com.selrelio.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot a page of the pager, the current page's filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;
	private int mCurrentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.GRAY);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		// setOnPageChangeListener replaces any listener already set on the pager.
		mViewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = mViewPager == null ? 0 : mViewPager.getAdapter().getCount();
		// The radius is a quarter of the height, so each dot is half the view high, and centres
		// sit 3 radii apart, leaving a gap of one radius. Example: a height of 20 gives radius 5,
		// and 3 pages on a width of 100 put the centres at 35, 50 and 65.
		float radius = getHeight() / 4f;
		float left = getWidth() / 2f - (count - 1) * 1.5f * radius;
		for (int i = 0; i < count; i++) {
			mPaint.setStyle(i == mCurrentPage ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(left + i * 3 * radius, getHeight() / 2f, radius, mPaint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
