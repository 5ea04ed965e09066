package com.zennerix.localnews.admin.vo;

import lombok.Data;

import java.util.Date;

/**
 * 虚拟用户信息
 */
@Data
public class AllVirtureUserVo {

    /**
     * 用户id
     */
    private Long userId;
    /**
     * 最新时间
     */
    private Date maxTime;
}
