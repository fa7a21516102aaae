package com.dorvazo.ads;

import com.android.gs.mi.AdCallback;

public class ShowResultCallback extends AdCallback {

    public final AdCallback callback;

    public ShowResultCallback(AdCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void result(int result) {
        if (callback != null) {
            callback.result(result);
            if(1 == result){
                callback.result(6);
            }
        }
    }

}
