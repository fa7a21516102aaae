package com.dorvazo.ads;

import com.android.gs.mi.AdCallback;

public class ResultRunnable implements Runnable {

    public final AdCallback callback;

    public final int result;

    public ResultRunnable(AdCallback callback, int result){
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if(callback != null){
            callback.result(result);
        }
    }
}
