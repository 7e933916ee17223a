/*
 * Shows the interstitial on the UI thread when it is ready. Otherwise it calls loadInterstitial,
 * so the request only starts a load and the caller must ask to show again later.
 */
package com.baidu.plugin;

final class ShowInterstitialTask implements Runnable {
    private BaiduUnityPlugin plugin;

    ShowInterstitialTask(BaiduUnityPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        if (plugin.interstitialAd != null && plugin.interstitialAd.isAdReady()) {
            plugin.interstitialAd.showAd(plugin.activity);
        } else {
            plugin.loadInterstitial();
        }
    }
}
