/*
 * MyBatis mapper over device identifier rows: it reads all identifiers of a device, finds a device
 * id by any identifier, inserts in batches, and deletes by device id.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.vo.EquipmentInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Identifiers of devices (equipment_info): one row per identifier of a device.
 */
@Mapper
public interface EquipmentInfoMapper {

    /**
     * 设备id 查询其全部标识
     */
    List<EquipmentInfo> selectByPrimaryKey(@Param("id") String id);

    /**
     * 任一标识匹配的设备id, 无匹配返回null
     */
    String selectByIdentifiers(@Param("identifiers") List<String> identifiers);

    /**
     * Inserts the whole list in one call and returns the number of rows inserted.
     */
    int insert(@Param("list") List<EquipmentInfo> list);

    /**
     * Removes every identifier row stored under the given device id.
     */
    int deleteById(@Param("id") String id);
}
