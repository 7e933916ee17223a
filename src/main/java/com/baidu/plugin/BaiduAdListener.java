/*
 * Turns Baidu SDK callbacks from banner, interstitial and video ads into one string event stream
 * on IBaiduListener. Every event is tagged with the ad type given at construction. Several SDK
 * callbacks share one event name: both click variants and the video click give onAdClicked, and
 * the three ready callbacks give onAdLoaded. Each callback drops its event when no listener is
 * set, and the banner ready callback also asks the plugin singleton to refresh the banner.
 */
package com.baidu.plugin;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.VideoAdViewListener;

import org.json.JSONObject;

final class BaiduAdListener implements AdViewListener, InterstitialAdListener, VideoAdViewListener {
    private String adType;
    /**
     * Public so that BaiduUnityPlugin and LoadVideoTask can assign it after construction, and
     * setListener can replace it later.
     */
    public IBaiduListener listener;

    public BaiduAdListener(String adType) {
        this.adType = adType;
    }

    private static BaiduUnityPlugin getPlugin() {
        return BaiduUnityPlugin.getInstance();
    }

    @Override
    public final void onAdClick(InterstitialAd ad) {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdClicked", "");
        }
    }

    @Override
    public final void onAdClick(JSONObject data) {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdClicked", "");
        }
    }

    @Override
    public final void onAdDismissed() {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdClosed", "");
        }
    }

    @Override
    public final void onAdFailed(String reason) {
        // Only the SDK failure reason reaches the message argument; the other events pass an empty
        // string.
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdFail", reason);
        }
    }

    @Override
    public final void onAdPresent() {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdOpened", "");
        }
    }

    @Override
    public final void onAdReady() {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdLoaded", "");
        }
    }

    @Override
    public final void onAdReady(AdView view) {
        // Runs even when no listener is set; refreshBanner posts a re-attach only while the banner
        // container is attached.
        getPlugin().refreshBanner();
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdLoaded", "");
        }
    }

    @Override
    public final void onAdShow(JSONObject data) {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdOpened", "");
        }
    }

    @Override
    public final void onAdSwitch() {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdSwitch", "");
        }
    }

    @Override
    public final void onVideoClickAd() {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdClicked", "");
        }
    }

    @Override
    public final void onVideoError() {
        if (listener != null) {
            // No reason is supplied by the video error callback, so onAdFail arrives here with an
            // empty message.
            listener.onBaiduEvent(adType, "onAdFail", "");
        }
    }

    @Override
    public final void onVideoFinish() {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdClosed", "");
        }
    }

    @Override
    public final void onVideoPrepared() {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdLoaded", "");
        }
    }

    @Override
    public final void onVideoStart() {
        if (listener != null) {
            listener.onBaiduEvent(adType, "onAdOpened", "");
        }
    }
}
