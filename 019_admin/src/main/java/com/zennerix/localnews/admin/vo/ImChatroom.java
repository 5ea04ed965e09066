/*
 * Holds one area's chat room settings: its ids and name, switches for the chat room and for timed
 * red-packet claiming, the bounds of the red-packet interval, and create and modify times; Lombok
 * @Data generates the accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.admin.vo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ImChatroom implements Serializable {
    //主键id
    private Long id;
    //地区编码
    private String areaCode;
    //聊天室id
    private String chatRoomId;
    //是否启用定时领取红包功能
    private Byte enableTimingRedPacket;
    //是否启用聊天室功能
    private Byte enableChatRoom;
    //创建时间
    private Date createTime;
    //修改时间
    private Date modifyTime;
    //红包发放时间范围至开始
    private Integer startIntervalNumber;
    //红包发放时间范围至结束
    private Integer endIntervalNumber;
    //聊天室名字
    private String chatRoomName;
}
