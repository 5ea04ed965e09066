/*
 * Exposes the user id whose last digit UserIdStrategy uses as the table suffix.
 */
package com.zennerix.localnews.common.vo;

//根据userId来分表
public interface IUserIdSharding {
    Long getUserId();
}
