package com.dorvazo.ads;

import com.android.gs.mi.AdCallback;

public class FilteredResultCallback extends AdCallback {

    public final AdCallback callback;

    public boolean sentSix = false;

    public boolean sentEight = false;

    public FilteredResultCallback(AdCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void result(int result) {
        if (callback != null) {
            if(6 == result){
                if(!sentSix){
                    sentEight = true;
                    sentSix = true;
                    callback.result(result);
                }
            } else {
                callback.result(result);
            }
            if(4 == result || 5 == result){
                if(!sentSix){
                    sentEight = true;
                    sentSix = true;
                    callback.result(6);
                }
            }
            if(3 == result || 2 == result || 7 == result){
                if(!sentEight){
                    sentEight = true;
                    callback.result(8);
                }
            }
        }
    }

}
