// Stand-in for the ad SDK (not the real SDK): only the size the plug-in asks for.
package com.baidu.mobads;

public enum AdSize {
    InterstitialForVideoBeforePlay
}
