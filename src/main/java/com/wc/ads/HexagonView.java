package com.wc.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五角星view
 */
public class HexagonView extends View {

	public Paint paint;
	public Style style = Style.STROKE;
	public boolean selected;
	public int width;
	public int height;
	public int radius;
	public int selectedColor = 0xFFFF9933;
	public int noChooseColor = 0xFFFF9933;
	public int defaultColor = Color.WHITE;

	public HexagonView(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(5);
		paint.setDither(true);
	}

	public void setClickCallBack(ClickCallback cb) {
	}

	public void setIndex(int i) {
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selected) {
			paint.setStyle(Style.FILL);
			paint.setColor(selectedColor);
		} else {
			paint.setColor(noChooseColor);
			paint.setStyle(style);
		}

		radius = width / 2;
		double degree = Math.PI / 10;
		float diff = (float) ((float) (Math.sin(degree * 2) * radius) / Math.cos(degree * 2));// 顶点内切矩形与一边的距离
		float diffX = (float) (diff + Math.sin(degree) * diff);

		float addX = (float) (Math.sin(degree * 2) * diff);
		float subX = (float) (Math.sin(degree) * diff);
		float addY = (float) (Math.cos(degree) * diff);
		float subY = (float) (Math.cos(degree * 2) * diff);
		float startH = (height - (addX + addY + addY)) / 2;

		Path path = new Path();
		path.moveTo(radius, startH);
		path.lineTo(radius - subX, startH + addY);
		path.lineTo(radius - diffX, startH + addY);
		path.lineTo(radius - diffX + subY, addX + addY + startH);
		path.lineTo(radius - diffX + subY - subX, addX + addY + addY + startH);
		path.lineTo(radius, addY + addY + startH);
		
		path.lineTo(radius + subY, addX + addY + addY + startH);
		path.lineTo(radius + subY - subX, addX + addY + startH);
		path.lineTo(width - (radius - diffX), startH + addY);

		path.lineTo(radius + subX, startH + addY);
		path.lineTo(radius, startH);

		canvas.drawPath(path, paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
		case MeasureSpec.AT_MOST:
			width = 50;
			break;
		case MeasureSpec.EXACTLY:
		case MeasureSpec.UNSPECIFIED:
			width = widthSpecSize;
			break;
		}

		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		switch (MeasureSpec.getMode(heightMeasureSpec)) {
		case MeasureSpec.AT_MOST:
			height = 50;
			break;
		case MeasureSpec.EXACTLY:
		case MeasureSpec.UNSPECIFIED:
			height = heightSpecSize;
			break;
		}

	}

	public void setAttributes(AttributeSet attrs) {
		selectedColor = defaultColor;
	}

	public void setColor(int color) {
		selectedColor = color;
	}

	public void setNoChooseFill(boolean fill) {
		style = fill ? Style.FILL : Style.STROKE;
	}

	public void setNoChooseColor(int color) {
		noChooseColor = color;
	}

	public interface ClickCallback {
	}

}
