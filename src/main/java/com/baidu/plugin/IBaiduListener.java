/*
 * Receives every ad event as an ad type, an event name and a message. The message holds an SDK
 * failure reason for onAdFailed and is otherwise empty.
 */
package com.baidu.plugin;

public interface IBaiduListener {

    void onBaiduEvent(String adType, String event, String message);
}
