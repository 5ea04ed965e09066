/*
 * Lombok @Data holder of a user id, that user's location area code and the time it last changed.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

import java.util.Date;

/**
 * A user's current location as synced into the news side.
 */
@Data
public class UserLocationSyncVo {

    private Long userId;

    /** 定位区域编码 */
    private String locationCode;

    private Date modifyTime;
}
