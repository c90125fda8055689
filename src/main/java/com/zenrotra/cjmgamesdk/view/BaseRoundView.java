package com.zenrotra.cjmgamesdk.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that paints its own filled rounded rectangle, in bgColor with corners of radian
 * pixels, behind its children; colour and radius can be changed later, and each change queues a
 * redraw.
 */
public class BaseRoundView extends LinearLayout {
	private Paint paint;
	private int bgColor = Color.parseColor("#ff33b5e5");
	private int radian = 15;// 矩形圆角弧度

	public BaseRoundView(Context context) {
		super(context);
		initPaint(context);
	}

	public BaseRoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public BaseRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BaseRoundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPaint(context);
	}

	private void initPaint(Context context){
		// A view group only gets onDraw calls when it has a background, so setting this
		// transparent colour keeps onDraw running while the colour itself shows nothing.
		setBackgroundColor(Color.TRANSPARENT);
		paint = new Paint();
		paint.setAntiAlias(true);        //定义了图形的抗锯齿。
		paint.setColor(bgColor);     // 设置背景颜色
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF rectf = new RectF(0, 0, getWidth(), getHeight());
		// Children are drawn after onDraw, so they appear on top of this rectangle.
		canvas.drawRoundRect(rectf, radian, radian, paint);
	}

	/**
	 * 设置背颜色
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
		paint.setColor(bgColor);
		postInvalidate();
	}

	/**
	 * 设置圆角弧度
	 * @param multiple 圆角为半径*multiple
	 */
	public void setRadian(float  multiple) {
		// The factor multiplies the current radius, not the starting 15, and the result is
		// truncated: 15 with 0.5 gives 7, and two calls with 2 give 30 and then 60.
		this.radian = (int)(radian*multiple);
		postInvalidate();
	}
}
