// Stand-in for the float-menu library's menu view (not served here): draws the items in a row and reports the tapped one.
package com.yw.game.floatmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dorvazo.ads.FloatItem;

import java.util.ArrayList;
import java.util.List;

public class FloatMenuView extends View {

    /** 菜单项点击回调。 */
    public interface u391 {
        void onItemClick(int position, String title);
    }

    /** 菜单项。 */
    public List<FloatItem> o0Oo = new ArrayList<>();
    /** 是否画角标数字。 */
    public boolean ڏ;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemSize;
    private boolean circleBg;
    private int menuBgColor = Color.WHITE;
    private u391 listener;

    /** side：3 菜单在悬浮球右边，4 在左边（只影响所在面板）。 */
    public FloatMenuView(Context context, int side) {
        super(context);
        itemSize = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setItemList(List<FloatItem> items) {
        o0Oo = items;
        requestLayout();
    }

    public void setCircleBg(boolean circleBg) {
        this.circleBg = circleBg;
    }

    public void setMenuBackgroundColor(int color) {
        menuBgColor = color;
    }

    public void setOnMenuClickListener(u391 listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(itemSize * o0Oo.size(), itemSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(menuBgColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(itemSize / 5f);
        for (int i = 0; i < o0Oo.size(); i++) {
            FloatItem item = o0Oo.get(i);
            int left = i * itemSize;
            if (circleBg) {
                paint.setColor(Color.LTGRAY);
                canvas.drawCircle(left + itemSize / 2f, itemSize / 2f, itemSize / 2f, paint);
            }
            if (item.icon != null) {
                canvas.drawBitmap(item.icon, null, new Rect(left + itemSize / 4, 0, left + itemSize * 3 / 4, itemSize / 2), null);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(item.title, left + itemSize / 2f, itemSize * 0.8f, paint);
            if (ڏ && item.dotNum != null && !item.dotNum.isEmpty()) {
                paint.setColor(Color.RED);
                canvas.drawText(item.dotNum, left + itemSize * 0.85f, itemSize * 0.25f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            int position = (int) (event.getX() / itemSize);
            if (position >= 0 && position < o0Oo.size()) {
                listener.onItemClick(position, o0Oo.get(position).title);
            }
        }
        return true;
    }
}
