/*
 * Pairs each message kind with its object-name string, prefixed RC: or LN:, and getSendEnum turns
 * such a string back into its constant.
 */
package com.zennerix.localnews.im.enums;

import com.zennerix.newidea.component.tools.StringUtils;

/**
 * 消息类型名称
 *
 */
public enum ObjectNameEnum {

    /**
     * 文本消息
     */
    TEXT_MESSAGE("RC:TxtMsg"),


    /**
     * 图片消息
     */
    IMG_MESSAGE("RC:ImgMsg"),


    /**
     * 打招呼类型，需要显示出来
     */
    SAY_HELLO("LN:SayHello"),

    /**
     * 回复精选纸条
     */
    REPLY_PAPER_TAPE("LN:ReplyPaperTape"),


    /**
     * 连续语音开始
     */
    RL_START("RC:RLStart"),

    /**
     * 连续语音加入
     */
    RL_JOIN("RC:RLJoin"),


    /**
     * 连续语音结束
     */
    RL_QUIT("RC:RLQuit"),

    /**
     * 语音
     */
    RL_END("RC:RLEnd"),


    /**
     * Lbs
     */
    LBS_MSG("RC:LBSMsg"),


    /**
     * 心跳和用户活跃
     */
    HEART_BEAT("LN:HeartBeat"),

    /**
     * 分享帖子
     */
    POST_MESSAGE("LN:SharePost"),

    /**
     * 聊天室红包
     */
    CHAT_ROOM_RED_PACKET("LN:RedPacket"),
    /**
     * Group product and merchant coupon messages use the LN: prefix like the other custom kinds.
     */
    GROUP_PRODUCT("LN:GroupProduct"),
    MERCHANT_COUPON("LN:MerchantCoupon");


    /**
     * 消息类型
     */
    private String objectName;


    ObjectNameEnum(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectName() {
        return this.objectName;
    }

    /**
     * Compares each constant's name with StringUtils.equals in declaration order and returns the
     * first match. For example, "LN:SayHello" gives SAY_HELLO, while an unlisted name such as
     * "LN:Unknown" gives null, so callers must handle that.
     */
    public static ObjectNameEnum getSendEnum(String objectName){
        ObjectNameEnum[] values = ObjectNameEnum.values();
        for(ObjectNameEnum value: values){
            if(StringUtils.equals(value.getObjectName(), objectName)){
                return value;
            }
        }
        return  null;
    }

}
