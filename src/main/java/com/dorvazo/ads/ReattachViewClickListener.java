package com.dorvazo.ads;

import android.view.View;
import android.view.WindowManager;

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
                WindowManager windowManager = this.owner.windowManager;
                FloatLogoManager floatLogoManager = this.owner;
                windowManager.addView(floatLogoManager.logoView, floatLogoManager.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.owner.menuShown = false;
        }
    }
}
