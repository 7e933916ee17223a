// Stand-in for the ad SDK (not the real SDK): a banner view that fetches nothing and reports once
// it is on screen.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public static String appSid;
    public static String appSec;

    private final String adPlaceId;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static void setAppSec(Context context, String sec) {
        appSec = sec;
    }

    /** The report runs once, when the view is first attached; re-adding the view does not repeat it. */
    public void setListener(final AdViewListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    listener.onAdFailed("empty ad place id");
                } else {
                    listener.onAdReady(AdView.this);
                }
            }
        });
    }
}
