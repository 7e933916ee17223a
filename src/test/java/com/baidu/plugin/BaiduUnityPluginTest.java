/*
 * Exercises the plug-in singleton under Robolectric, with a recording listener that turns each
 * callback into an "adType event message" string so tests can compare whole event lists. Each test
 * resets the singleton, builds a live activity and initialises ad ids. Banner tests check where
 * the container and ad view sit in the activity's content frame, and which RelativeLayout rules
 * and margins the view carries. Banner load reports are posted to the main looper, so tests idle
 * it before expecting "banner onAdLoaded". Interstitial and video loads report at once, and a
 * ready ad shows once.
 */
package com.baidu.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduUnityPluginTest {
    /**
     * Entries keep call order; most events carry an empty message, so they end in a trailing
     * space, e.g. "banner onAdLoaded ".
     */
    private final List<String> events = new ArrayList<>();
    private final IBaiduListener recorder = (adType, event, message) -> events.add(adType + " " + event + " " + message);
    private Activity activity;
    private BaiduUnityPlugin plugin;

    @Before
    public void setUp() {
        // Without the reset, the singleton would carry the previous test's activity, listener and
        // banner state into this one.
        BaiduUnityPlugin.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = BaiduUnityPlugin.getInstance();
    }

    /**
     * Passing an empty interstitialId makes the interstitial load fail, which
     * failedLoadReportsReason depends on.
     */
    private void init(String interstitialId) {
        plugin.initBaidu(activity, "app", "banner-id", interstitialId, "video-id");
        plugin.setListener(recorder);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Runs the runnables posted to the main looper, including the report that AdView.setListener
     * posts for the banner.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initBaiduSetsAppIdAndSecondInitTakesBannerOff() {
        init("i");
        assertEquals("app", AdView.appSid);
        assertEquals("app", AdView.appSec);
        RelativeLayout first = plugin.bannerContainer;
        plugin.showBannerAbsolute(0, 0, 0, 0);
        assertSame(content(), first.getParent());

        // Re-initialising with a new app id detaches the shown container and banner view, but
        // leaves a container ready for the next show.
        plugin.initBaidu(activity, "app2", "banner-id", "i", "video-id");
        assertNull(first.getParent());
        assertNull(plugin.bannerView.getParent());
        assertNotNull(plugin.bannerContainer);
        assertEquals("app2", AdView.appSid);
    }

    @Test
    public void showBannerAbsolutePinsTopLeftWithMargins() {
        init("i");
        plugin.showBannerAbsolute(0, 0, 30, 40);
        assertSame(content(), plugin.bannerContainer.getParent());
        assertSame(plugin.bannerContainer, plugin.bannerView.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) plugin.bannerView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(30, params.leftMargin);
        assertEquals(40, params.topMargin);
    }

    private RelativeLayout.LayoutParams showRelative(int position) {
        plugin.showBannerRelative(0, 0, position, 25);
        assertSame(plugin.bannerContainer, plugin.bannerView.getParent());
        return (RelativeLayout.LayoutParams) plugin.bannerView.getLayoutParams();
    }

    /**
     * Position 3 is top-right with top margin 25, 6 is vertically centred with no vertical margin,
     * and 7 is bottom-left with bottom margin 25, so the margin follows the row.
     */
    @Test
    public void showBannerRelativeKeepsMarginByGridRow() {
        init("i");
        RelativeLayout.LayoutParams top = showRelative(3);
        assertEquals(RelativeLayout.TRUE, top.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(25, top.topMargin);
        assertEquals(0, top.bottomMargin);

        RelativeLayout.LayoutParams middle = showRelative(6);
        assertEquals(RelativeLayout.TRUE, middle.getRules()[RelativeLayout.CENTER_VERTICAL]);
        assertEquals(0, middle.topMargin);
        assertEquals(0, middle.bottomMargin);

        RelativeLayout.LayoutParams bottom = showRelative(7);
        assertEquals(RelativeLayout.TRUE, bottom.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, bottom.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(25, bottom.bottomMargin);
        assertEquals(0, bottom.topMargin);

        // Position 0 lies outside that grid and lands top and horizontally centred; the left rule
        // from the bottom-left show just before must be cleared.
        RelativeLayout.LayoutParams outside = showRelative(0);
        assertEquals(RelativeLayout.TRUE, outside.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, outside.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(0, outside.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
    }

    @Test
    public void loadedBannerIsLaidOnTopAndReported() {
        init("i");
        plugin.showBannerRelative(0, 0, 9, 10);
        // This view is added after the banner show, so the load report must move the banner
        // container back on top as the last child.
        View later = new View(activity);
        activity.addContentView(later, new ViewGroup.LayoutParams(10, 10));
        idle();
        assertEquals(Arrays.asList("banner onAdLoaded "), events);
        assertSame(plugin.bannerContainer, content().getChildAt(content().getChildCount() - 1));
        assertSame(plugin.bannerLayoutParams, plugin.bannerView.getLayoutParams());
        // A second idle confirms the load report fires only once.
        idle();
        assertEquals(1, events.size());
    }

    @Test
    public void removeBannerKeepsViewForNextShow() {
        // Removing before any init must not throw.
        plugin.removeBanner();
        init("i");
        plugin.showBannerAbsolute(0, 0, 0, 0);
        AdView shown = plugin.bannerView;
        plugin.removeBanner();
        assertNull(plugin.bannerContainer.getParent());
        assertNull(shown.getParent());
        plugin.showBannerRelative(0, 0, 5, 0);
        assertSame(shown, plugin.bannerView);
        assertSame(plugin.bannerContainer, shown.getParent());
    }

    @Test
    public void removedBannerIsNotReAddedWhenItLoads() {
        init("i");
        plugin.showBannerAbsolute(0, 0, 0, 0);
        // The banner is removed before its posted load report runs; after idling, the report must
        // not re-attach the container.
        plugin.removeBanner();
        idle();
        assertNull(plugin.bannerContainer.getParent());
    }

    @Test
    public void interstitialShowsOnceReadyAndLoadsOtherwise() {
        init("i");
        // Showing an ad that isn't ready starts a load instead of showing it, so the ad reports
        // ready; the event list then holds only the explicit load's report.
        plugin.showInterstitial();
        assertTrue(plugin.isInterstitialReady());
        plugin.loadInterstitial();
        assertEquals(Arrays.asList("interstitial onAdLoaded "), events);
        plugin.showInterstitial();
        assertFalse(plugin.isInterstitialReady());
        assertEquals("interstitial onAdOpened ", events.get(1));
    }

    @Test
    public void videoShowsOnceReadyAndLoadsOtherwise() {
        init("i");
        assertFalse(plugin.isVideoReady());
        plugin.showVideo();
        assertTrue(plugin.isVideoReady());
        plugin.loadVideo();
        assertEquals(Arrays.asList("video onAdLoaded "), events);
        plugin.showVideo();
        assertFalse(plugin.isVideoReady());
        assertEquals("video onAdOpened ", events.get(1));
    }

    @Test
    public void failedLoadReportsReason() {
        // The empty interstitial id makes the load fail, and the recorded entry must carry a
        // non-empty reason after the event name.
        init("");
        plugin.loadInterstitial();
        assertFalse(plugin.isInterstitialReady());
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("interstitial onAdFail "));
        assertTrue(events.get(0).length() > "interstitial onAdFail ".length());
    }

    @Test
    public void listenerSetLateHearsEventsAndNoneSetHearsNothing() {
        // No listener is set yet, so the interstitial and video load reports are not recorded, but
        // the posted banner report reaches the listener set afterwards once the looper idles.
        plugin.initBaidu(activity, "app", "banner-id", "i", "video-id");
        plugin.loadInterstitial();
        plugin.loadVideo();
        plugin.showBannerAbsolute(0, 0, 0, 0);
        plugin.setListener(recorder);
        assertTrue(events.isEmpty());
        idle();
        plugin.showInterstitial();
        plugin.showVideo();
        assertEquals(Arrays.asList("banner onAdLoaded ", "interstitial onAdOpened ", "video onAdOpened "), events);
    }

    @Test
    public void adListenerMapsEverySdkCallback() {
        // Drives the adapter directly; the expected list gives the mapping: clicks become
        // onAdClicked, dismiss and video finish become onAdClosed, present, show and video start
        // become onAdOpened, ready and prepared become onAdLoaded, failure and video error become
        // onAdFail, and switch stays onAdSwitch.
        BaiduAdListener ad = new BaiduAdListener("video");
        ad.listener = recorder;
        // The casts choose between the two onAdClick overloads, taking an InterstitialAd or a
        // JSONObject.
        ad.onAdClick((com.baidu.mobads.InterstitialAd) null);
        ad.onAdClick((JSONObject) null);
        ad.onAdDismissed();
        ad.onAdFailed("why");
        ad.onAdPresent();
        ad.onAdReady();
        ad.onAdShow(null);
        ad.onAdSwitch();
        ad.onVideoClickAd();
        ad.onVideoError();
        ad.onVideoFinish();
        ad.onVideoPrepared();
        ad.onVideoStart();
        assertEquals(Arrays.asList("video onAdClicked ", "video onAdClicked ", "video onAdClosed ", "video onAdFail why",
                "video onAdOpened ", "video onAdLoaded ", "video onAdOpened ", "video onAdSwitch ", "video onAdClicked ",
                "video onAdFail ", "video onAdClosed ", "video onAdLoaded ", "video onAdOpened "), events);
    }
}
