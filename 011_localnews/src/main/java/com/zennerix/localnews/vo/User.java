/*
 * Plain Lombok data holder for a user's profile and location fields, with generated accessors,
 * equals, hashCode and toString; every field may be null.
 */
package com.zennerix.localnews.vo;

import lombok.Data;

/**
 * A user as synchronised to other services.
 */
@Data
public class User {

    private Long id;

    private String nickname;

    private String headImg;

    private String phone;

    private Byte sex;

    private Byte state;

    private Byte type;

    private String locationCode;

    private String locationName;

    private Long judgeMarker;
}
