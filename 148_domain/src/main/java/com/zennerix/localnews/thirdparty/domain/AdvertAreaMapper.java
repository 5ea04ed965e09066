/*
 * MyBatis data-access interface that returns AdvertArea rows for an area code and area type, with
 * MyBatis supplying the implementation.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.vo.AdvertArea;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdvertAreaMapper {

    List<AdvertArea> getAllAdvertAreaByAreaCodeAndType(@Param("code") String code, @Param("areaType") Integer areaType);

}
