/*
 * Query for one user and a chat room id, inheriting BasicParam's fields; callSuper brings those
 * into equals and hashCode.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ChatRoomNearestTimingRedPacketPlanInfoParam extends BasicParam {

    private Long userId;

    private String chatRoomId;
}
