/*
 * MyBatis mapper over installed-app rows: it reads the apps of one numeric device id, inserts one
 * row at a time, and deletes by a numeric id.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.vo.CommonEquipmentApp;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Apps installed on a device (common_equipment_app), keyed by the numeric device id.
 */
@Mapper
public interface CommonEquipmentAppMapper {

    List<CommonEquipmentApp> getEquipmentApps(Long id);

    int insert(CommonEquipmentApp record);

    int delete(Long id);
}
