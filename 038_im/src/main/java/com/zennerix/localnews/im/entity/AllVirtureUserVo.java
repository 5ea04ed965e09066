/*
 * Lombok data bean that pairs a virtual user id with a maxTime date.
 */
package com.zennerix.localnews.im.entity;

import lombok.Data;

import java.util.Date;

@Data
public class AllVirtureUserVo {

    /**
     * 虚拟用户id
     */
    private Long userId;

    private Date maxTime;
}
