package cn.dornerix.android.e3577608.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small arrow of a popup, pointing up at the x position of the button that opened it.
 */
public class ArrowView extends View {
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int posX;

	public ArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.GRAY);
	}

	public void setPosX(int posX) {
		this.posX = posX;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight();
		Path path = new Path();
		path.moveTo(posX - h, h);
		path.lineTo(posX, 0);
		path.lineTo(posX + h, h);
		path.close();
		canvas.drawPath(path, mPaint);
	}
}
