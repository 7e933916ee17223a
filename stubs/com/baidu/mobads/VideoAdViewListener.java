// Stand-in for the ad SDK (not the real SDK): video callbacks.
package com.baidu.mobads;

public interface VideoAdViewListener {
    void onVideoClickAd();

    void onVideoError();

    void onVideoFinish();

    void onVideoPrepared();

    void onVideoStart();
}
