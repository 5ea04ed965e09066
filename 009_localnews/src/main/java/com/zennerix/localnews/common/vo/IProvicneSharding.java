/*
 * Exposes the province value that ProvinceStrategy appends directly to the table name.
 */
package com.zennerix.localnews.common.vo;

public interface IProvicneSharding {
    Long getProvince();
}
