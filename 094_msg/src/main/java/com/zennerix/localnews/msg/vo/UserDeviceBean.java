/*
 * Lombok @Data holder pairing a user id with one device's push token and platform code.
 */
package com.zennerix.localnews.msg.vo;

import lombok.Data;

/**
 * A user's device and its push token.
 */
@Data
public class UserDeviceBean {

    private Long userId;

    private String pushToken;

    private Byte platform;
}
