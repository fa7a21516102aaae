package com.dorvazo.ads;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DeviceInfo.handleClick();
    }
}
