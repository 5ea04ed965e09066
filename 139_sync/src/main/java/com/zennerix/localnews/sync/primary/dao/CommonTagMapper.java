/*
 * MyBatis mapper for common tags: inserts a tag record and looks one up by its name.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.CommonTag;

import org.apache.ibatis.annotations.Mapper;

/**
 * 公共标签
 */
@Mapper
public interface CommonTagMapper {

    int insert(CommonTag record);
    
    CommonTag findByName(String name);
}
