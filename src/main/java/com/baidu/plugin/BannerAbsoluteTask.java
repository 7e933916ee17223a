/*
 * Carries absolute-placement banner arguments to the UI thread, where run calls showBanner with
 * absolute set to true, so the two margins act as offsets from the top-left corner.
 */
package com.baidu.plugin;

final class BannerAbsoluteTask implements Runnable {
    private BaiduUnityPlugin plugin;

    private final int posX;
    private final int posY;
    private final int marginLeft;
    private final int marginTop;

    BannerAbsoluteTask(BaiduUnityPlugin plugin, int posX, int posY, int marginLeft, int marginTop) {
        this.plugin = plugin;

        this.posX = posX;
        this.posY = posY;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
    }

    @Override
    public final void run() {
        plugin.showBanner(posX, posY, marginLeft, marginTop, true);
    }
}
