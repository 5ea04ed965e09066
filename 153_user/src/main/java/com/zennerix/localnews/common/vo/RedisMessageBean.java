/*
 * Generic event envelope: T is the type of eventBody, and Lombok generates the accessors.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;

import lombok.Data;

/**
 * Message published on a Redis channel: an event code and the event's body.
 */
@Data
public class RedisMessageBean<T> {

    private String eventId;

    private String eventCode;

    private String eventName;

    private T eventBody;

    private Date createTime;
}
