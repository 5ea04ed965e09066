/*
 * Describes a chat room record: an id, an area code, a room id and name, and two Byte enable
 * flags. Lombok generates its accessors, equals, hashCode, toString and builder, and the fixed
 * serialVersionUID keeps its serialized form stable.
 */
package com.zennerix.localnews.user.vo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * The all-args constructor is package-private, so code outside this package builds instances with
 * the builder or with the no-arg constructor and setters.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Data
@Builder
public class ImChatroom implements Serializable {
    private static final long serialVersionUID = -4650120839129524703L;
    private Long id;
    private String areaCode;
    private String chatRoomId;
    private String chatRoomName;
    private Byte enableTimingRedPacket;
    private Byte enableChatRoom;
}
