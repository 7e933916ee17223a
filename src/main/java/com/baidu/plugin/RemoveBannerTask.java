/*
 * Hides the banner on the UI thread by detaching the container from the activity content and the
 * banner view from the container. Both objects are kept, so a later showBanner re-attaches the
 * same AdView.
 */
package com.baidu.plugin;

import android.view.ViewGroup;

final class RemoveBannerTask implements Runnable {
    private BaiduUnityPlugin plugin;

    RemoveBannerTask(BaiduUnityPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        if (plugin.bannerContainer != null && plugin.bannerContainer.getParent() != null) {
            ((ViewGroup) (plugin.bannerContainer.getParent())).removeView(plugin.bannerContainer);
        }

        if (plugin.bannerView != null && plugin.bannerView.getParent() != null) {
            ((ViewGroup) (plugin.bannerView.getParent())).removeView(plugin.bannerView);
        }
    }
}
