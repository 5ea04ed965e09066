/*
 * MyBatis mapper that persists a UnicomInfo record and returns the affected row count.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.UnicomInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ActivityUnicomInfoMapper {
    int saveUnicomInfo(UnicomInfo info);
}
