// Stand-in for the float-menu library's logo view (not served here): draws the logo on a round background with an optional dot number.
package com.yw.game.floatmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class DotImageView extends View {

    /** 是否画深色背景（悬浮球激活时）。 */
    public boolean oOOO00o;
    private final Bitmap logo;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = Color.GRAY;
    private boolean drawNum;
    private int dotNum;
    /** 0：正常，非 0：半隐藏在屏幕一侧。 */
    private int status;
    private float dragRatio;

    public DotImageView(Context context, Bitmap logo) {
        super(context);
        this.logo = logo;
    }

    public void setDrawNum(boolean drawNum) {
        this.drawNum = drawNum;
        invalidate();
    }

    public void setDrawDarkBg(boolean drawDarkBg) {
        oOOO00o = drawDarkBg;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    /** 拖动时按离屏幕边缘的比例放大背景。 */
    public void setDrag(boolean dragging, float ratio, boolean animate) {
        dragRatio = dragging ? ratio : 0f;
        invalidate();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        setAlpha(status == 0 ? 1f : 0.5f);
        invalidate();
    }

    /** 设置角标数字，设置后执行 onSet。 */
    public void setDotNum(int num, Runnable onSet) {
        dotNum = num;
        invalidate();
        if (onSet != null) {
            onSet.run();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(oOOO00o ? Color.DKGRAY : bgColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (0.8f + 0.2f * dragRatio), paint);
        canvas.drawBitmap(logo, null, new Rect(0, 0, getWidth(), getHeight()), null);
        if (drawNum && dotNum > 0) {
            paint.setColor(Color.RED);
            canvas.drawCircle(getWidth() - r / 3, r / 3, r / 3, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(r / 3);
            canvas.drawText(String.valueOf(dotNum), getWidth() - r / 2, r / 2, paint);
        }
    }
}
