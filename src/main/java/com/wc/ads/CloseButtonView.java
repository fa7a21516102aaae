package com.wc.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 关闭按钮：半透明圆底上画一个叉，叉画在内边距以内。
 */
public class CloseButtonView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseButtonView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(100, 0, 0, 0));
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(Math.max(2f, Math.min(w, h) / 12));
        float l = getPaddingLeft(), t = getPaddingTop(), r = w - getPaddingRight(), b = h - getPaddingBottom();
        canvas.drawLine(l, t, r, b, paint);
        canvas.drawLine(r, t, l, b, paint);
    }
}
