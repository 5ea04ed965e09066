/*
 * MyBatis mapper that reads, inserts and selectively updates the base info row of one device,
 * keyed by its string id carried in the record.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.vo.EquipmentExtraInfo;

import org.apache.ibatis.annotations.Mapper;

/**
 * Base info of devices (equipment_extra_info, split by device id through EquipmentStrategy).
 */
@Mapper
public interface EquipmentExtraInfoMapper {

    EquipmentExtraInfo selectByPrimaryKey(String id);

    int insert(EquipmentExtraInfo record);

    int updateByPrimaryKeySelective(EquipmentExtraInfo record);
}
