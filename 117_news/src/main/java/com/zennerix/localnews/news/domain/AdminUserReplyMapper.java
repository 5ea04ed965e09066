/*
 * MyBatis mapper that writes user replies on the admin side: a selective insert, a delete, and a
 * vest-interaction update, both keyed by reply id and user id.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.AdminNewsReply;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminUserReplyMapper {

    int insertUserReplySelective(AdminNewsReply adminNewsReply);
    /**
     * 删除用户回复
     *
     * @param id
     * @return int
     **/
    int deleteUserReplyByPrimaryKey(@Param("id") Long id, @Param("userId") Long userId);

    /**
     * Like the delete, it binds id and userId by name, and the int result is the affected row
     * count.
     */
    int updateVestInteractById(@Param("id") Long id, @Param("userId")Long userId);

}
