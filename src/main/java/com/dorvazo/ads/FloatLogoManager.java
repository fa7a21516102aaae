package com.dorvazo.ads;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.yw.game.floatmenu.DotImageView;
import com.yw.game.floatmenu.FloatMenuView;

import java.util.ArrayList;
import java.util.List;

public class FloatLogoManager {
    public Context context;
    public Drawable background;

    public DotImageView logoView;
    public Bitmap logoBitmap;

    public int topMarginPx;

    public int logoBgColor = 0xffe4e3e1;

    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    public boolean circleBg;
    public boolean drawNum;
    public int screenWidth;
    public int hintSide = 1;
    public int dockSide = 1;

    public FloatMenuView.u391 menuCallback;

    public LinearLayout leftPanel;
    public LinearLayout rightPanel;

    public CountDownTimer collapseTimer;
    public List<FloatItem> menuItems = new ArrayList<>();

    public FloatLogoManager(FloatLogoConfig config) {
        logoBgColor = config.bgColor;
        drawNum = config.drawNum;
        circleBg = config.circleBg;
        context = config.context;
        menuCallback = config.menuCallback;
        hintSide = config.hintSide;
        menuItems = config.menuItems;
        background = config.background;

        if (config.logo == null) {
            throw new IllegalArgumentException("No logo found,you can " +
                    "setLogo/showWithLogo to set a FloatLogo ");
        }
        logoBitmap = config.logo;
        if (menuItems.isEmpty()) {
            throw new IllegalArgumentException("At least one menu item!");
        }
        layoutParams = new WindowManager.LayoutParams();
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }

        screenWidth = windowManager.getDefaultDisplay().getWidth();
        int sh = windowManager.getDefaultDisplay().getHeight();
        // 25dp
        topMarginPx = dpToPx(25, context);
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dockSide = getIntPref("hintLocation", hintSide);
        int defaultY = (sh - topMarginPx) / 2 / 2;
        int locationY = getIntPref("locationY", defaultY);
        if (dockSide == 0) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth;
        }

        if (locationY == 0 || locationY == defaultY) {
            layoutParams.y = defaultY;
        } else {
            layoutParams.y = locationY;
        }

        layoutParams.alpha = 1.0f;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        collapseTimer = new CollapseCountdown(this, 2_000L, 10L);

        // 展开时左右吸附悬浮视图
        DotImageView leftFloatingView = new DotImageView(context, logoBitmap);
        leftFloatingView.setLayoutParams(new WindowManager.LayoutParams(dpToPx(50, context), dpToPx(50, context)));
        leftFloatingView.setDrawNum(drawNum);
        leftFloatingView.setDrawDarkBg(false);

        leftPanel = new LinearLayout(context);
        leftPanel.setOrientation(LinearLayout.HORIZONTAL);
        leftPanel.setGravity(Gravity.CENTER);
        leftPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(50, context)));
        leftPanel.setBackgroundDrawable(background);

        FloatMenuView leftMenu = new FloatMenuView(context, 3);
        leftMenu.setItemList(menuItems);
        leftMenu.setBackgroundColor(Color.TRANSPARENT);
        leftMenu.setCircleBg(circleBg);
        if (leftMenu.o0Oo.size() != 0) {
            leftMenu.invalidate();
        }
        leftMenu.ڏ = drawNum;
        // 透明背景
        leftMenu.setMenuBackgroundColor(Color.TRANSPARENT);
        leftMenu.setOnMenuClickListener(new MenuClickHandler(this));
        leftPanel.addView(leftFloatingView);
        leftPanel.addView(leftMenu);
        leftFloatingView.setOnClickListener(new FloatingViewClickListener(this));

        DotImageView rightFloatingView = new DotImageView(context, logoBitmap);
        rightFloatingView.setLayoutParams(new WindowManager.LayoutParams(dpToPx(50, context), dpToPx(50, context)));
        rightFloatingView.setDrawNum(drawNum);
        rightFloatingView.setDrawDarkBg(false);
        rightFloatingView.setOnClickListener(new ReattachViewClickListener(this));

        rightPanel = new LinearLayout(context);
        rightPanel.setOrientation(LinearLayout.HORIZONTAL);
        rightPanel.setGravity(Gravity.CENTER);
        rightPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(50, context)));
        FloatMenuView rightMenu = new FloatMenuView(context, 4);
        rightMenu.setItemList(menuItems);
        rightMenu.setBackgroundColor(Color.TRANSPARENT);
        rightMenu.setCircleBg(circleBg);
        if (rightMenu.o0Oo.size() != 0) {
            rightMenu.invalidate();
        }
        rightMenu.ڏ = drawNum;
        // 透明背景
        rightMenu.setMenuBackgroundColor(Color.TRANSPARENT);
        rightMenu.setOnMenuClickListener(new MenuClickHandler(this));
        rightPanel.setBackgroundDrawable(background);
        rightPanel.addView(rightMenu);
        rightPanel.addView(rightFloatingView);
        logoView = new DotImageView(context, logoBitmap);
        WindowManager.LayoutParams imageViewLayoutParams = new WindowManager.LayoutParams(dpToPx(50, context), dpToPx(50, context));
        logoView.setLayoutParams(imageViewLayoutParams);
        logoView.setDrawNum(drawNum);
        logoView.setBgColor(logoBgColor);
        logoView.setDrawDarkBg(true);

        refreshDotNum();
        logoView.setOnTouchListener(touchListener);
        try {
            windowManager.addView(logoView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Interpolator interpolator = new LinearInterpolator();
    public ValueAnimator slideAnimator;

    public float touchOffsetX;
    public float touchOffsetY;
    public int slideStep;

    public boolean dragging = false;
    public float startRawX;
    public float startRawY;
    public float currentRawX;
    public float currentRawY;
    public Handler handler = new Handler(Looper.getMainLooper());

    public final void updateWindowPosition() {
        dragging = true;
        try {
            if (!menuShown) {
                if (layoutParams.y - logoView.getHeight() / 2 <= 0) {
                    layoutParams.y = topMarginPx;
                    dragging = true;
                }
                windowManager.updateViewLayout(logoView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 每步把悬浮球向吸附的一侧移动slideStep，到达屏幕边缘后停止动画
    public Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            dragging = true;
            if (!(layoutParams.x <= 0 || layoutParams.x >= screenWidth)) {
                if (dockSide == 0) {
                    // 靠左吸附，x--(靠左吸附)
                    layoutParams.x -= slideStep;
                } else {
                    // 靠右吸附，x++
                    layoutParams.x += slideStep;
                }

                updateWindowPosition();
                double middle = screenWidth / 2;
                double cOffset = middle - Math.abs(layoutParams.x - middle);
                float ratio = (float) (cOffset / middle);
                logoView.setDrag(dragging, ratio, true);
            } else {
                if (layoutParams.x < 0) {
                    layoutParams.x = 0;
                } else if (layoutParams.x > screenWidth) {
                    layoutParams.x = screenWidth;
                }
                if (slideAnimator.isRunning()) {
                    slideAnimator.cancel();
                }

                updateWindowPosition();
                dragging = false;
            }
        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    collapseTimer.cancel();
                    if (logoView.getStatus() != 0) {
                        logoView.setStatus(0);
                    }
                    if (!logoView.oOOO00o) {
                        logoView.setDrawDarkBg(true);
                    }
                    if (logoView.getStatus() != 0) {
                        logoView.setStatus(0);
                    }

                    touchOffsetX = motionEvent.getX();
                    touchOffsetY = motionEvent.getY();

                    startRawX = motionEvent.getRawX();
                    startRawY = motionEvent.getRawY();
                    currentRawX = motionEvent.getRawX();
                    currentRawY = motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentRawX = motionEvent.getRawX();
                    currentRawY = motionEvent.getRawY();
                    float tempdx = Math.abs(currentRawX - startRawX);
                    float tempdy = Math.abs(currentRawY - startRawY);
                    if (!(tempdx > logoView.getWidth() / 4) && !(tempdy > logoView.getWidth() / 4)) {
                        dragging = false;
                        logoView.setDrag(dragging, 0f, true);
                    } else {
                        // 超过logoView四分之一宽度时拖拽
                        layoutParams.x = (int) (currentRawX - touchOffsetX);
                        layoutParams.y = (int) (currentRawY - touchOffsetY) - logoView.getHeight() / 2;
                        updateWindowPosition();
                        double middle = screenWidth / 2;
                        double cOffset = middle - Math.abs(layoutParams.x - middle);
                        float ratio = (float) (cOffset / middle);
                        logoView.setDrag(dragging, ratio, false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // 左侧
                    if (currentRawX < screenWidth / 2) {
                        dockSide = 0;
                    } else {
                        dockSide = 1;
                    }

                    if (slideAnimator == null) {
                        slideAnimator = ValueAnimator.ofInt(64);
                        slideAnimator.setInterpolator(interpolator);
                        slideAnimator.setDuration(1_000);
                        slideAnimator.addUpdateListener(new AnimationUpdateHandler(FloatLogoManager.this));
                        slideAnimator.addListener(new SwipeAnimatorListener(FloatLogoManager.this));
                    }
                    if (!slideAnimator.isRunning()) {
                        slideAnimator.start();
                    }
                    float dx = Math.abs(currentRawX - startRawX);
                    float dy = Math.abs(currentRawY - startRawY);
                    if (!(dx > logoView.getWidth() / 5) && !(dy > logoView.getHeight() / 5)) {
                        //clicked
                        if (!dragging) {
                            //展开
                            if (!menuShown) {
                                logoView.setDrawDarkBg(false);
                                try {
                                    windowManager.removeViewImmediate(logoView);
                                    if (dockSide == 1) {
                                        windowManager.addView(rightPanel, layoutParams);
                                    } else {
                                        windowManager.addView(leftPanel, layoutParams);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                menuShown = true;
                                collapseTimer.cancel();
                            } else {
                                // 收起
                                logoView.setDrawDarkBg(true);
                                if (menuShown) {
                                    try {
                                        if (dockSide == 0) {
                                            windowManager.removeViewImmediate(leftPanel);
                                        } else {
                                            windowManager.removeViewImmediate(rightPanel);
                                        }
                                        windowManager.addView(logoView, layoutParams);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    menuShown = false;
                                }
                                collapseTimer.start();
                            }
                        }
                    } else {
                        dragging = false;
                    }
                    break;
                default:
                    break;
            }

            return true;
        }
    };
    public boolean menuShown = false;

    public void saveIntPref(String key, int value) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("floatLogo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getIntPref(String key, int defValue) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("floatLogo", Context.MODE_PRIVATE);
            return sharedPreferences.getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static int dpToPx(float dp, Context context) {
        return (int) UiHelper.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public final void refreshDotNum() {
        int ct = 0;
        for (FloatItem item : menuItems) {
            if (!TextUtils.isEmpty(item.dotNum)) {
                ct += Integer.parseInt(item.dotNum);
            }
        }
        logoView.setDrawNum(drawNum);
        logoView.setDotNum(ct, new DotCountCallback(FloatLogoManager.this));
    }

    public static final class FloatLogoConfig {
        public Context context;
        public FloatMenuView.u391 menuCallback;
        public Bitmap logo;
        public List<FloatItem> menuItems = new ArrayList<>();
        public int hintSide;
        public int bgColor;
        public boolean circleBg;
        public boolean drawNum;
        public Drawable background;
    }
}
