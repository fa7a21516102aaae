package com.dorvazo.ads;

/**
 * 滑动回弹动画监听器，用于修正位置并恢复拖拽状态。
 */
public class SwipeAnimatorListener implements android.animation.Animator.AnimatorListener {

    public final FloatLogoManager swipeView;

    public SwipeAnimatorListener(FloatLogoManager swipeView) {
        this.swipeView = swipeView;
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {
        if (swipeView.layoutParams.x < 0) {
            swipeView.layoutParams.x = 0;
        } else if (swipeView.layoutParams.x > swipeView.screenWidth) {
            swipeView.layoutParams.x = swipeView.screenWidth;
        }
        swipeView.updateWindowPosition();
        swipeView.dragging = false;
        swipeView.logoView.setDrag(false, 0f, true);
        swipeView.collapseTimer.start();
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        if (swipeView.layoutParams.x < 0) {
            swipeView.layoutParams.x = 0;
        } else if (swipeView.layoutParams.x > swipeView.screenWidth) {
            swipeView.layoutParams.x = swipeView.screenWidth;
        }
        swipeView.updateWindowPosition();
        swipeView.dragging = false;
        swipeView.logoView.setDrag(false, 0f, true);
        swipeView.collapseTimer.start();
    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
    }
}
