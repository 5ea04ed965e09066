/*
 * Extends the news aging record with a hot expiry time, an area code and a type.
 */
package com.zennerix.localnews.sync.vo.local;

import lombok.Data;

import java.util.Date;

@Data
public class HotnewsAging extends NewsAging {
    /**
     * 热点过期时间
     */
    private Date hotExpireTime;
    /**
     * 区域code
     */
    private String areaCode;

    private Byte type;
}
