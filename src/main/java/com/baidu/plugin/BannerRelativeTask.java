/*
 * Carries relative-placement banner arguments to the UI thread. run passes position in
 * showBanner's marginLeft slot with absolute set to false, so it picks a grid cell instead of a
 * margin.
 */
package com.baidu.plugin;

final class BannerRelativeTask implements Runnable {
    private BaiduUnityPlugin plugin;

    private final int posX;
    private final int posY;
    private final int position;
    private final int margin;

    BannerRelativeTask(BaiduUnityPlugin plugin, int posX, int posY, int position, int margin) {
        this.plugin = plugin;

        this.posX = posX;
        this.posY = posY;
        this.position = position;
        this.margin = margin;
    }

    @Override
    public final void run() {
        plugin.showBanner(posX, posY, position, margin, false);
    }
}
