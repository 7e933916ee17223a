/*
 * Builds the video ad and its listener on the UI thread the first time it runs, then requests a
 * load only when no video ad is ready.
 */
package com.baidu.plugin;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.InterstitialAd;

final class LoadVideoTask implements Runnable {
    private BaiduUnityPlugin plugin;

    LoadVideoTask(BaiduUnityPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        if (plugin.videoAd == null) {

            if (plugin.videoListener == null) {
                plugin.videoListener = new BaiduAdListener("video");
                plugin.videoListener.listener = plugin.listener;
            }

            // Video ads reuse InterstitialAd, with the before-play video AdSize and the videoId
            // stored by initBaidu.
            plugin.videoAd = new InterstitialAd(plugin.activity, AdSize.InterstitialForVideoBeforePlay, plugin.videoId);
            plugin.videoAd.setListener(plugin.videoListener);
        }
        if (!plugin.videoAd.isAdReady()) {
            plugin.videoAd.loadAdForVideoApp(250, 250);
        }
    }
}
