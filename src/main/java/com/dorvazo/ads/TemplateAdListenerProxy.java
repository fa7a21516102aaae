package com.dorvazo.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdListenerProxy implements MMTemplateAd.TemplateAdInteractionListener {
    public MMTemplateAd.TemplateAdInteractionListener delegate;

    public TemplateAdListenerProxy(MMTemplateAd.TemplateAdInteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded() {
        String tag = SdkConfig.TAG;
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (TemplateAdListenerProxy.this.delegate != null) {
                    TemplateAdListenerProxy.this.delegate.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void onError(final MMAdError error) {
        String tag = SdkConfig.TAG;
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (TemplateAdListenerProxy.this.delegate != null) {
                    TemplateAdListenerProxy.this.delegate.onError(error);
                }
            }
        });
    }

    @Override
    public void onAdShow() {
        String tag = SdkConfig.TAG;
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (TemplateAdListenerProxy.this.delegate != null) {
                    TemplateAdListenerProxy.this.delegate.onAdShow();
                }
            }
        });
    }

    @Override
    public void onAdRenderFailed() {
        String tag = SdkConfig.TAG;
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (TemplateAdListenerProxy.this.delegate != null) {
                    TemplateAdListenerProxy.this.delegate.onAdRenderFailed();
                }
            }
        });
    }

    @Override
    public void onAdClicked() {
        String tag = SdkConfig.TAG;
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (TemplateAdListenerProxy.this.delegate != null) {
                    TemplateAdListenerProxy.this.delegate.onAdClicked();
                }
            }
        });
    }

    @Override
    public void onAdDismissed() {
        String tag = SdkConfig.TAG;
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (TemplateAdListenerProxy.this.delegate != null) {
                    TemplateAdListenerProxy.this.delegate.onAdDismissed();
                }
            }
        });
    }
}
