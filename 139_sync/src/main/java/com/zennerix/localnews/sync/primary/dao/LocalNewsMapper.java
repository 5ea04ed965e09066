/*
 * Declares the MyBatis operations on local news records: saving one, checking whether an id
 * exists, deleting by primary key and changing a record's status.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.LocalNews;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocalNewsMapper {
    /**
     * 保存本地新闻
     *
     * @param record 本地新闻
     * @return int
     */
    int save(LocalNews record);

    /**
     * 判断本地新闻id是否存在
     *
     * @param localNewsId 本地新闻id
     * @return int
     */
    int exists(Long localNewsId);

    /**
     * 通过id删除
     *
     * @param id 主键id
     * @return int
     */
    int deleteById(Long id);

    /**
     * 修改本地新闻状态
     *
     * @param id     本地新闻id
     * @param status 状态码
     * @return int 受影响的行数
     */
    int updateStatusById(@Param("id") Long id, @Param("status") Byte status);
}
