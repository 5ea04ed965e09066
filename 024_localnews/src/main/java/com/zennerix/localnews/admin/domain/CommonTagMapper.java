/*
 * MyBatis mapper that stores common tags and looks one up by its name.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.sync.vo.local.CommonTag;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CommonTagMapper {
    /**
     * MyBatis returns the number of rows affected as this int.
     */
    int insert(CommonTag commonTag);

    CommonTag findByName(String tagName);
}
