package com.dorvazo.ads;

import android.view.View;

public class ReattachViewClickListener implements View.OnClickListener {
    public final FloatLogoManager owner;

    public ReattachViewClickListener(FloatLogoManager floatLogoManager) {
        this.owner = floatLogoManager;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.menuShown) {
            try {
                this.owner.windowManager.removeViewImmediate(this.owner.rightPanel);
                this.owner.windowManager.addView(this.owner.logoView, this.owner.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.owner.menuShown = false;
        }
    }
}
