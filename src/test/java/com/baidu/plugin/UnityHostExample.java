package com.baidu.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Unity game script's part: Unity is not rebuilt, so this example makes the calls a
 * script would and prints every event. Run it with `mvn -q test -Dtest=UnityHostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playAsGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduUnityPlugin plugin = BaiduUnityPlugin.getInstance();
        plugin.initBaidu(activity, "app-id", "banner-id", "interstitial-id", "video-id");
        // Prints each event as "adType event message".
        plugin.setListener(new IBaiduListener() {
            @Override
            public void onBaiduEvent(String adType, String event, String message) {
                System.out.println(adType + " " + event + " " + message);
            }
        });

        plugin.showBannerRelative(0, 0, 8, 20);
        // Runs the banner's posted load report, so its event prints before the next show.
        shadowOf(Looper.getMainLooper()).idle();
        plugin.showBannerAbsolute(0, 0, 10, 40);
        // The banner ends off screen.
        plugin.removeBanner();

        plugin.loadInterstitial();
        // Printed between load and show, because a show uses up the ready state.
        System.out.println("isInterstitialReady " + plugin.isInterstitialReady());
        plugin.showInterstitial();

        plugin.loadVideo();
        System.out.println("isVideoReady " + plugin.isVideoReady());
        plugin.showVideo();
    }
}
