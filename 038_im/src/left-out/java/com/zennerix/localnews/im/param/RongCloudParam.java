/*
 * Plain data holder whose Lombok @Data annotation generates accessors, equals, hashCode and
 * toString for these string, integer and array fields.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;

@Data
public class RongCloudParam {
    private String fromUserId;
    private String toUserId;
    private String objectName;
    private String content;
    private String channelType;
    private String msgTimestamp;
    private String msgUID;
    private Integer sensitiveType;
    private String source;
    private String[] groupUserIds;
}
