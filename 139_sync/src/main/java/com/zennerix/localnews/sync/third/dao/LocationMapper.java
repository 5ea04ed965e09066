/*
 * MyBatis mapper that resolves a Location from its code.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.local.Location;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocationMapper {
    /**
     * Gives null when no location has the code.
     */
    Location findByCode(@Param("code")String code);
}
