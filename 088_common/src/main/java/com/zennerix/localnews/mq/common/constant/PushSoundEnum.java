/*
 * Pairs an iOS sound name with an Android sound name for each push sound. IOS_MUTE has a null
 * Android sound, so callers must handle null.
 */
package com.zennerix.localnews.mq.common.constant;

public enum PushSoundEnum {

    DEFAULT_SOUND("default", ""),

    GOLD_SOUND("goldSound.wav", "gold_sound"),

    IOS_MUTE("com.gexin.ios.silence", null);

    private String IosSound;

    private String andriodSound;

    private PushSoundEnum(String iosSound, String andriodSound){
        this.IosSound = iosSound;
        this.andriodSound = andriodSound;
    }

    public String getIosSound() {
        return IosSound;
    }

    /**
     * Setters change the single shared enum constant for the whole JVM.
     */
    public void setIosSound(String iosSound) {
        IosSound = iosSound;
    }

    public String getAndriodSound() {
        return andriodSound;
    }

    public void setAndriodSound(String andriodSound) {
        this.andriodSound = andriodSound;
    }
}
