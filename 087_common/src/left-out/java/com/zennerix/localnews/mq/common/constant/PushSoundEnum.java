/*
 * Pairs each push sound with an iOS name and an Android name, which callers read through the
 * getters. IOS_MUTE has a null Android name, so Android callers must handle null.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * @Description ios提示音
 */
public enum PushSoundEnum {
    /**
     * 默认提示音
     */
    DEFAULT_SOUND("music.wav","beep"),
    /**
     * 金币提示音
     */
    GOLD_SOUND("goldSound.wav","gold_sound"),
    /**
     * IOS私信为静音
     */
    IOS_MUTE("com.gexin.ios.silence",null);

    PushSoundEnum(String iosSound,String andriodSound){
        this.iosSound = iosSound;
        this.andriodSound = andriodSound;
    }
    private String iosSound;

    private String andriodSound;

    public String getIosSound() {
        return iosSound;
    }

    public void setIosSound(String iosSound) {
        this.iosSound = iosSound;
    }

    public String getAndriodSound() {
        return andriodSound;
    }

    /**
     * Enum constants are single shared instances. Calling a setter changes the sound for every
     * user of that constant in the running JVM.
     */
    public void setAndriodSound(String andriodSound) {
        this.andriodSound = andriodSound;
    }
}
