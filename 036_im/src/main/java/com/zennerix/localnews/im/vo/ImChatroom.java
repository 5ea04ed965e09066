/*
 * Holds one area's chatroom settings as a serializable Lombok data object, with byte flag
 * constants for its two on/off switches.
 */
package com.zennerix.localnews.im.vo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ImChatroom implements Serializable {

	private static final long serialVersionUID = -4650120839129524703L;
	/**
	 * 是否 开启 整点红包
	 */
	public static final byte OPEN_TIMING_REDPACKET = 1;
	public static final byte CLOSE_TIMING_REDPACKET = 0;
	/**
	 * 是否开启聊天室
	 */
	public static final byte OPEN_CHATROOM = 1;
	public static final byte CLOSE_CHATROOM = 0;

    private Long id;
    private String areaCode;
    private String chatRoomId;
    private String chatRoomName;
    /**
     * Boxed Byte, so it may be null when unset; compare it with OPEN_TIMING_REDPACKET or
     * CLOSE_TIMING_REDPACKET.
     */
    private Byte enableTimingRedPacket;
    /**
     * Takes OPEN_CHATROOM or CLOSE_CHATROOM, and may also be null.
     */
    private Byte enableChatRoom;
    private Date createTime;
    private Date modifyTime;
    private Integer startIntervalNumber;
    private Integer endIntervalNumber;


}
