/*
 * MyBatis access to hobby rows by key, by a sample object and by an array of ids.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.Hobby;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HobbyMapper {
    int deleteByPrimaryKey(Long id);

    int insert(Hobby record);

    int insertSelective(Hobby record);

    Hobby selectByPrimaryKey(Long id);
    /**根据条件查询**/
    List<Hobby> selectByModel(Hobby hobby);

    /**
     * The Java parameter is named id, but the SQL must refer to the array as ids.
     */
    List<Hobby> selectByIds(@Param("ids") Long[] id);

    int updateByPrimaryKeySelective(Hobby record);

    int updateByPrimaryKey(Hobby record);
}
