/*
 * Red packet message payload holding name, type name and packet id.
 */
package com.zennerix.localnews.im.bo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class RedPacketMessageContent {

    private String name;

    private String typeName;

    private String redPacketId;

}
