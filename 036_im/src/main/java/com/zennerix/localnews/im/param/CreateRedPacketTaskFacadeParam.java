/*
 * Request body that holds only a timing red packet plan id.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;

@Data
public class CreateRedPacketTaskFacadeParam {

    private Long timingRedPacketPlanId;
}
