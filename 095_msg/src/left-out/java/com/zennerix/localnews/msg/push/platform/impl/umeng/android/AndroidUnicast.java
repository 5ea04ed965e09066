/*
 * Builds a Umeng Android unicast push. The constructor tags the message as unicast, and the
 * setters store the target device, the notification texts and the sound and vibration flags as
 * predefined keys through the inherited setPredefinedKeyValue.
 */
package com.zennerix.localnews.msg.push.platform.impl.umeng.android;

import com.zennerix.localnews.msg.push.platform.impl.umeng.AndroidNotification;

/**
 * Android 单播（Unicast）
 */
public class AndroidUnicast extends AndroidNotification{
    public AndroidUnicast() throws Exception {
        super();
        // This is set right after super(), so every instance carries the unicast type before any
        // other key is added.
        setPredefinedKeyValue("type", "unicast");
    }
    
    /**
     * 根据设备号发送
     * @param deviceId
     * @throws Exception
     */
    public void setDeviceToken( String deviceId) throws Exception {
        // The single device id is stored under the device_tokens key.
        setPredefinedKeyValue("device_tokens", deviceId);
    }
    
    /**
     *  直接显示通知
     * @param ticker：设置通知栏提示文字
     * @param title：设置通知标题
     * @param text：设置通知文字描述
     * @throws Exception
     */
    public void setBody(String ticker, String title, String text) throws Exception {
        setPredefinedKeyValue("ticker", ticker);
        setPredefinedKeyValue("title", title);
        setPredefinedKeyValue("text", text);
    }
    
    /**
     * 设置声音和震动
     * @param playVibrate：是否震动
     * @param playSound：是否有声音
     * @throws Exception
     */
    public void setPlay(Boolean playVibrate,Boolean playSound) throws Exception {
        setPredefinedKeyValue("play_vibrate", playVibrate);
        setPredefinedKeyValue("play_sound", playSound);
    }
}
