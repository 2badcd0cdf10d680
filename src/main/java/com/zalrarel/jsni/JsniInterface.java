package com.zalrarel.jsni;

/**
 * Sends an event message from the Java side back to the script side. It is called by
 * Jsni.java2NativeEvent.
 */
public interface JsniInterface {
    /**
     * 将事件消息发送出去。
     * @param msg 事件消息
     */
    void java2NativeEvent(String msg);
}
