/*
 * Requests a new interstitial on the UI thread unless one is already ready. It relies on
 * loadInterstitial having created plugin.interstitialAd before posting it.
 */
package com.baidu.plugin;

final class LoadInterstitialTask implements Runnable {
    private BaiduUnityPlugin plugin;

    LoadInterstitialTask(BaiduUnityPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        if (!plugin.interstitialAd.isAdReady()) {
            plugin.interstitialAd.loadAd();
        }
    }
}
