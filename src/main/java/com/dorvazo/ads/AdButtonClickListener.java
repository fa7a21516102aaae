/*
 * Adds nothing to CloseClickHandler: a click closes the given FloatingAdView.
 */
package com.dorvazo.ads;

import com.wc.ads.FloatingAdView;

/**
 * 小屏上悬浮信息流广告的小关闭按钮：同样关闭广告视图。
 */
public class AdButtonClickListener extends CloseClickHandler {

    public AdButtonClickListener(FloatingAdView container) {
        super(container);
    }
}
