package com.dorvazo.ads;

/** One ad request, with the listener that hears how its ad ends. */
public class AdRequest {
    public AdStateListener listener;

    public AdRequest(AdStateListener listener) {
        this.listener = listener;
    }
}
