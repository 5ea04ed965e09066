/*
 * Holds a single pushId value, with Lombok-generated accessors and toString.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ImPrivateChatPushCallBackParam {

    private Long pushId;

}
