/*
 * Red-packet operations, each with a Chinese description: creating a scheduled plan, creating,
 * opening and being fully claimed.
 */
package com.zennerix.localnews.im.enums;

/**
 * @description: 红包操作枚举
 */
public enum RedPacketActionEnum {

    CREATE_PLAN("创建群组定时红包计划"),
    CREATE_RED_PACKET("创建红包"),
    OPEN_RED_PACKET("领取红包"),
    OPEN_RED_PACKET_FINISHED("红包领取完毕");

    private String desc;

    RedPacketActionEnum(String desc){
        this.desc = desc;
    }

    public String getDesc(){
        return this.desc;
    }
}
