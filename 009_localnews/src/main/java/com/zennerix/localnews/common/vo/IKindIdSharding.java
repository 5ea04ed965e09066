/*
 * Exposes the kind id that KindIdStrategy uses to choose a table.
 */
package com.zennerix.localnews.common.vo;

//根据kindid来分表
public interface IKindIdSharding {
    Long getKindId();
}
