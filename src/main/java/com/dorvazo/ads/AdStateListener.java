package com.dorvazo.ads;

/** What a shown ad reports back: shown, clicked, closed or failed. */
public interface AdStateListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);
}
