/*
 * MyBatis mapper for area codes, with a lookup of one code and a lookup of several codes passed as
 * an array bound as codes.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.common.vo.AreaCode;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 地区码服务接口
 */
@Mapper
public interface AreaCodeMapper {

    /**
     * Returns one AreaCode, so no match gives null and a code matching several rows makes MyBatis
     * throw.
     */
    AreaCode findByCode(@Param("code") String code);
    /**
     *描述:根据代号查询地级市与市辖区的实体
     *@param: [codes]
     *@return: java.util.List<com.zennerix.localnews.admin.vo.AreaCode>
     */
    List<AreaCode> findListByCode(@Param("codes")String[] codes);
}
