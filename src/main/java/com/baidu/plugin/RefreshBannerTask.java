/*
 * Re-attaches the existing banner on the UI thread in the same steps as showBanner, but without
 * recomputing its placement. It first detaches the container and the view from any parent. It then
 * re-adds the container full screen and puts the banner back inside it with the last
 * bannerLayoutParams.
 */
package com.baidu.plugin;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

final class RefreshBannerTask implements Runnable {
    private BaiduUnityPlugin plugin;

    RefreshBannerTask(BaiduUnityPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        // Detaching first is required, because adding a view that still has a parent throws.
        if (plugin.bannerContainer != null && plugin.bannerContainer.getParent() != null) {
            ((ViewGroup) (plugin.bannerContainer.getParent())).removeView(plugin.bannerContainer);
        }

        if (plugin.bannerView != null && plugin.bannerView.getParent() != null) {
            ((ViewGroup) (plugin.bannerView.getParent())).removeView(plugin.bannerView);
        }

        plugin.activity.addContentView(plugin.bannerContainer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        plugin.bannerContainer.addView(plugin.bannerView, plugin.bannerLayoutParams);
    }
}
