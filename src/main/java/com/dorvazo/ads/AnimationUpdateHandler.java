package com.dorvazo.ads;

import android.animation.ValueAnimator;

public class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final FloatLogoManager owner;

    public AnimationUpdateHandler(FloatLogoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.slideStep = (Integer) animation.getAnimatedValue();
        owner.handler.post(owner.slideRunnable);
    }
}
