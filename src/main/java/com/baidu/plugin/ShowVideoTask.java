/*
 * Shows the video ad on the UI thread when it is ready. Otherwise it calls loadVideo, which posts
 * a LoadVideoTask and shows nothing on this call.
 */
package com.baidu.plugin;

final class ShowVideoTask implements Runnable {
    private BaiduUnityPlugin plugin;

    ShowVideoTask(BaiduUnityPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        if (plugin.videoAd != null && plugin.videoAd.isAdReady()) {
            plugin.videoAd.showAd(plugin.activity);
        } else {
            plugin.loadVideo();
        }
    }
}
