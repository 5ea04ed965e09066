/*
 * Builds a umeng Android unicast notification aimed at one device token, setting its type on
 * construction and filling the device, body and play fields as predefined keys.
 */
package com.zennerix.localnews.msg.platform.impl.umeng.android;

import com.zennerix.localnews.msg.platform.impl.umeng.AndroidNotification;

public class AndroidUnicast extends AndroidNotification {
    public AndroidUnicast() throws Exception{
	    setPredefinedKeyValue("type", "unicast");
    }
    public void setDeviceToken(String token) throws Exception {
        setPredefinedKeyValue("device_tokens", token);
    }
	/**
	 * Ticker, title and text are set together as the notification body.
	 */
	public void setBody(String ticker, String title, String text) throws Exception {
	    setPredefinedKeyValue("ticker", ticker);
	    setPredefinedKeyValue("title", title);
	    setPredefinedKeyValue("text", text);
	}

    public void setPlay(Boolean playVibrate, Boolean playSound) throws Exception {
        setPredefinedKeyValue("play_vibrate", playVibrate);
        setPredefinedKeyValue("play_sound", playSound);
    }

}
