package com.wc.ads;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 菊花加载
 */
public class DotSpinnerView extends View implements ValueAnimator.AnimatorUpdateListener {

	public TextPaint paint;

	public int dotRadius;// 小点的半径
	public float dotSpacing;// 间距
	public ValueAnimator animator = null;
	public boolean needsRestart = false;
	public int offset = 0;
	public int color;
	public int dotCount;// 有多少个点
	public int textSize = 14;
	public boolean decreasing = false;// 是否显示渐变

	public DotSpinnerView(Context context) {
		super(context);
		color = 0xFFF3640C;
		dotCount = 9;
		dotSpacing = 0;
		dotRadius = 0;
		animator = null;
		needsRestart = false;
		offset = 0;
		dotRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());// dp转px
		float mareDotSpacingFor8 = 0.10471976f;
		dotSpacing = mareDotSpacingFor8;
		paint = createPaint();
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int contentW = getWidth();
		int contentH = getHeight();

		if (contentW == 0 || contentH == 0) {
			return;
		}

		int halfW = contentW / 2;
		int halfH = contentH / 2;
		int radius = Math.min(halfW, halfH);

		if (radius == 0) {
			return;
		}

		int saveCount = canvas.save();
		canvas.translate(halfW, halfH);

		// 画弧形菊花，直径为dotRadius*2，最大半径为radius
		double asin = Math.asin((float) dotRadius * 1 / radius);// 需要传入一个不小于-1或不大于1的值；
		asin = Math.abs(asin);
		float circumferenceAngle = (float) (asin * 2);
		float halfAngle = dotSpacing + circumferenceAngle;
		double allAngle = 2 * Math.PI;// 总共角度
		int maxDotCount = (int) (allAngle / halfAngle);// 最大个数
		double remainAnlge = allAngle - maxDotCount * halfAngle;// 多余的
		float dis = (float) (remainAnlge / maxDotCount);// 平均分配到每个点分度上
		float radiusFix = radius - dotRadius;
		if (dotCount > (maxDotCount / 2)) {
			dotCount = (maxDotCount / 3);
		}
		int color = paint.getColor();
		for (int l = offset, k = 0; l > offset - dotCount; l--, k++) {
			int n = l >= 0 ? l : maxDotCount + l;
			float angle = circumferenceAngle / 2 + (dotSpacing + dis + circumferenceAngle) * (n - 1);
			int x = (int) (radiusFix * Math.cos(angle));
			int y = (int) (radiusFix * Math.sin(angle));
			int alpha = 255;// 默认不透明
			if (decreasing) {
				alpha = (int) ((dotCount - k) * 1f / dotCount * 255f);// 从不透明渐变到全透明
			}
			int newColor = alpha << 24 | ((color << 8) >>> 24 << 16) | ((color << 16) >>> 24 << 8) | ((color << 24) >>> 24);
			paint.setColor(newColor);
			canvas.drawCircle(x, y, dotRadius, paint);
		}

		canvas.restoreToCount(saveCount);

		// 开动画
		if (needsRestart) {
			needsRestart = false;
			if (animator != null) {
				animator.cancel();
			}
			animator = ValueAnimator.ofInt(maxDotCount).setDuration(800);
			animator.setInterpolator(new LinearInterpolator());
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setRepeatMode(ValueAnimator.RESTART);
			animator.addUpdateListener(this);
			animator.start();
		}
	}

	public final TextPaint createPaint() {
		TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		p.setAntiAlias(true);
		p.setDither(true);
		p.setColor(color);
		p.setStyle(Paint.Style.FILL);
		p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, getResources().getDisplayMetrics()));
		return p;
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		Integer animatedValue = (Integer) animation.getAnimatedValue();
		offset = animatedValue.intValue();
		invalidate();
	}

	/**
	 * 是否显示渐变色，默认不显示渐变色
	 * 
	 * @param d true表示显示渐变
	 */
	public void setDecreseColor(boolean d) {
		decreasing = d;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animator != null) {
			animator.cancel();
		}
		animator = null;
		needsRestart = true;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// If no specific height was requested use a default height
		if (heightMode != MeasureSpec.EXACTLY) {
			int defaultHeight = 320;// 默认给到320
			heightSize = defaultHeight + getPaddingTop() + getPaddingBottom();
		}

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		// If no specific width was requested use a default width
		if (widthMode != MeasureSpec.EXACTLY) {
			int defaultWidth = 320;// 默认给到320
			widthSize = defaultWidth + getPaddingLeft() + getPaddingRight();
		}

		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		needsRestart = true;// 确保每次大小变化的时候都重新开始动画
	}

	/**
	 * 设置小点的颜色
	 * 
	 * @param c
	 */
	public void setColor(int c) {
		this.color = c;
		if (paint == null) {
			paint = createPaint();
		}
		paint.setColor(c);
	}

}
