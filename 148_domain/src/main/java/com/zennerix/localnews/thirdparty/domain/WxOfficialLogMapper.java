/*
 * MyBatis interface for WxOfficialLog rows keyed by a Long id: delete, select, and full or
 * selective insert and update.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.vo.WxOfficialLog;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface WxOfficialLogMapper {
    int deleteByPrimaryKey(Long id);

    int insert(WxOfficialLog record);

    int insertSelective(WxOfficialLog record);

    WxOfficialLog selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(WxOfficialLog record);

    int updateByPrimaryKey(WxOfficialLog record);
}
