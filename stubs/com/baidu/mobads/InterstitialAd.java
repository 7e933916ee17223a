// Stand-in for the ad SDK (not the real SDK): an interstitial or video ad that fetches nothing;
// a load succeeds unless the ad place id is empty, and a ready ad shows once.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public InterstitialAd(Context context, AdSize size, String adPlaceId) {
        this(context, adPlaceId);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            listener.onAdFailed("empty ad place id");
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public void loadAdForVideoApp(int width, int height) {
        loadAd();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (ready) {
            ready = false;
            listener.onAdPresent();
        }
    }
}
