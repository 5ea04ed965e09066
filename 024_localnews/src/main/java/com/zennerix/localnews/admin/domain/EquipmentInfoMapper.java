/*
 * MyBatis mapper for device records keyed by string identifiers: insert forms including
 * insertForUpdate, updates, deletion, and lookups by one identifier or by a list bound as
 * identifierList.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.common.vo.EquipmentInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: EquipmentInfoMapper
 */
@Mapper
public interface EquipmentInfoMapper {
    int insert(EquipmentInfo record);

    int insertSelective(EquipmentInfo record);

    /**
     * Returns a list for the given equipmentId, empty rather than null when no row matches.
     */
    List<EquipmentInfo> selectByPrimaryKey(String equipmentId);

    int updateByPrimaryKeySelective(EquipmentInfo record);

    int updateByPrimaryKey(EquipmentInfo record);

    int deleteByPrimaryKey(String id);

    /**
     * Single-object return: no match gives null and more than one matching row makes MyBatis
     * throw.
     */
    EquipmentInfo selectByIdentifier(String identifier);
    
    /**
     * 
     *描述:根据多个identifier 查询
     *@param: [identifierList]
     *@return: java.util.List<com.zennerix.localnews.admin.vo.EquipmentInfo>
     */
    List<EquipmentInfo> selectByIdentifiers(@Param("identifierList") List<String> identifierList);
    
    int insertForUpdate(EquipmentInfo equipmentInfo);
}
