/*
 * Declares no fields, methods, parent type or interfaces, so its instances carry no data.
 */
package com.zennerix.localnews.common.vo;

public class ProvinceShardingParam {
}
