/*
 * Built through its builder, it names the red packet whose distribution records are listed.
 */
package com.zennerix.localnews.im.param;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ListRedPacketDistributeRecordParam {

    private Long redPacketId;


}
