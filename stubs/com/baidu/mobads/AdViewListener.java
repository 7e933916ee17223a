// Stand-in for the ad SDK (not the real SDK): banner callbacks.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdClick(JSONObject data);

    void onAdFailed(String reason);

    void onAdReady(AdView view);

    void onAdShow(JSONObject data);

    void onAdSwitch();
}
