package com.dorvazo.ads;

import com.android.gs.mi.AdCallback;

public class ResultMappingCallback extends AdCallback {
    public boolean finished = false;
    public final AdCallback delegate;
    public boolean reported = false;

    public ResultMappingCallback(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void result(int res) {
        try {
            if (delegate != null) {
                // 6 is forwarded only once, every other result is forwarded as is
                if (6 == res) {
                    if (!reported) {
                        reported = true;
                        finished = true;
                        delegate.result(res);
                    }
                } else {
                    delegate.result(res);
                }

                // 1 also counts as 6; 3 or 7 without a prior completion is reported as 8
                if (1 == res) {
                    if (!reported) {
                        reported = true;
                        finished = true;
                        delegate.result(6);
                    }
                } else if (3 == res || 7 == res) {
                    if (!finished) {
                        reported = true;
                        finished = true;
                        delegate.result(8);
                    }
                }
            }
        } catch (Throwable e) { }
    }
}
