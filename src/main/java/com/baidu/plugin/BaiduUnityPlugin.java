/*
 * Process-wide singleton that drives Baidu banner, interstitial and video ads for one Activity and
 * forwards their events to a single IBaiduListener. initBaidu must run first, because the other
 * public methods post work through the stored activity, and initBaidu also creates the full-screen
 * container that hosts the banner. Public calls hand off to small Runnable tasks through
 * runOnUiThread, and those tasks read and write this class's package-private fields directly. One
 * BaiduAdListener per ad type is created lazily with the current listener, and setListener keeps
 * them all in sync.
 */
package com.baidu.plugin;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;

public class BaiduUnityPlugin {

    Activity activity;
    String bannerId;
    BaiduAdListener bannerListener;

    InterstitialAd interstitialAd;
    private BaiduAdListener interstitialListener;
    /**
     * Built by LoadVideoTask on the UI thread, whereas interstitialAd is built on the caller's
     * thread in loadInterstitial.
     */
    InterstitialAd videoAd;
    String videoId;
    BaiduAdListener videoListener;

    IBaiduListener listener;
    AdView bannerView;
    Point bannerPosition;
    /**
     * Placement from the latest showBanner, which RefreshBannerTask reuses unchanged.
     */
    LayoutParams bannerLayoutParams;
    boolean initialized = false;
    /**
     * Full-screen RelativeLayout created in initBaidu; it is added to the activity content, and
     * the banner view is its child.
     */
    RelativeLayout bannerContainer;
    private RelativeLayout pendingContainer;
    private LayoutParams pendingLayoutParams;
    private String interstitialId;
    private static BaiduUnityPlugin instance;

    /**
     * Only drops the singleton reference; the views and ads held by the old instance are left as
     * they are.
     */
    static void reset(){
        instance = null;
    }

    /**
     * Positions 1-9 map to a 3x3 grid (top, center, bottom rows; left, center, right columns).
     * Any other value falls back to top center.
     */
    static LayoutParams getBannerLayoutParams(final int position) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Example: position 8 adds CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM, which puts the
        // banner at bottom center. Case 1 uses the one-argument addRule, which also sets the rule
        // to TRUE.
        switch (position) {
            case 1:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                break;
            case 3:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                break;
            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                break;
            case 5:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                break;
            case 6:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                break;
            case 7:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                break;
            case 8:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                break;
            case 9:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                break;
            default:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                break;
        }
        return params;
    }

    /**
     * Runs on the UI thread through the banner tasks. When absolute is true, marginLeft and
     * marginTop are offsets from the top-left corner. Otherwise marginLeft is a grid position from
     * 1 to 9 and marginTop is an edge offset. posX and posY are only recorded when the view is
     * first created.
     */
    void showBanner(final int posX, final int posY, final int marginLeft, final int marginTop, final boolean absolute) {

        if (bannerListener == null) {
            bannerListener = new BaiduAdListener("banner");
            bannerListener.listener = listener;
        }

        // Both views must be detached before they are re-added below, because Android rejects
        // adding a view that already has a parent.
        if (bannerContainer != null && bannerContainer.getParent() != null) {
            ((ViewGroup) (bannerContainer.getParent())).removeView(bannerContainer);
        }

        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) (bannerView.getParent())).removeView(bannerView);
        }

        // The AdView is built once and then reused, so later calls only move it.
        if (bannerView == null) {
            bannerPosition = new Point(posX, posY);
            bannerView = new AdView(activity, bannerId);
            bannerView.setListener(bannerListener);
        }
        if (absolute) {
            bannerLayoutParams = getBannerLayoutParams(1);
            bannerLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
        } else {
            bannerLayoutParams = getBannerLayoutParams(marginLeft);
            // Example: position 8 with marginTop 20 sets a bottom margin of 20, which lifts a
            // bottom banner; position 2 sets a top margin of 20. Positions 4 to 6 set no margin,
            // so marginTop has no effect there.
            if (marginLeft >= 7) {
                bannerLayoutParams.setMargins(0, 0, 0, marginTop);
            } else if (marginLeft <= 3) {
                bannerLayoutParams.setMargins(0, marginTop, 0, 0);
            }
        }
        activity.addContentView(bannerContainer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bannerContainer.addView(bannerView, bannerLayoutParams);
    }

    public static BaiduUnityPlugin getInstance() {
        if (instance == null) {
            instance = new BaiduUnityPlugin();
        }
        return instance;
    }

    /**
     * Called from the banner ready callback. It does nothing while the container is detached, so a
     * removed banner is not brought back.
     */
    final void refreshBanner() {
        if (bannerContainer.getParent() != null) {
            activity.runOnUiThread(new RefreshBannerTask(this));
        }
    }

    public void initBaidu(final Activity activity, final String appId, final String bannerId,
                          final String interstitialId, final String videoId) {
        // On the first call activity is still null, so removeBanner returns without posting
        // anything.
        removeBanner();
        this.activity = activity;
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.videoId = videoId;
        bannerContainer = new RelativeLayout(activity);
        AdView.setAppSec(activity, appId);
        AdView.setAppSid(activity, appId);
    }

    public boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    public boolean isVideoReady() {
        return videoAd != null && videoAd.isAdReady();
    }

    /**
     * Creates the ad and its listener once, on the calling thread, and then always posts a load;
     * LoadInterstitialTask skips that load if an ad is already ready.
     */
    public void loadInterstitial() {

        if (interstitialAd == null) {

            if (interstitialListener == null) {
                interstitialListener = new BaiduAdListener("interstitial");
                interstitialListener.listener = listener;
            }

            interstitialAd = new InterstitialAd(activity, interstitialId);
            interstitialAd.setListener(interstitialListener);
        }

        activity.runOnUiThread(new LoadInterstitialTask(this));
    }

    public void loadVideo() {
        activity.runOnUiThread(new LoadVideoTask(this));
    }

    /**
     * Does nothing before initBaidu, because there is no activity to post to yet.
     */
    public void removeBanner() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new RemoveBannerTask(this));
    }

    /**
     * Listeners created later copy this.listener when they are built, so setListener may be called
     * before or after ads are first loaded or shown.
     */
    public void setListener(final IBaiduListener listener) {
        this.listener = listener;

        if (interstitialListener != null) {
            interstitialListener.listener = listener;
        }

        if (bannerListener != null) {
            bannerListener.listener = listener;
        }

        if (videoListener != null) {
            videoListener.listener = listener;
        }
    }

    public void showBannerAbsolute(final int posX, final int posY, int marginLeft, int marginTop) {
        activity.runOnUiThread(new BannerAbsoluteTask(this, posX, posY, marginLeft, marginTop));
    }

    public void showBannerRelative(final int posX, final int posY, int position, int marginTop) {
        activity.runOnUiThread(new BannerRelativeTask(this, posX, posY, position, marginTop));
    }

    /**
     * If no ad is ready, the task starts a load instead of showing one.
     */
    public void showInterstitial() {
        activity.runOnUiThread(new ShowInterstitialTask(this));
    }

    public void showVideo() {
        activity.runOnUiThread(new ShowVideoTask(this));
    }
}
