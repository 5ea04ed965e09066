/*
 * MyBatis mapper over visits to a user's page. It inserts or updates a visit, and counts all
 * visits or those since a date. It also pages visits by visit date and lists the last visitors'
 * head images.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserVisit;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVisitMapper {
    Integer update(UserVisit userVisit);

    int insert(UserVisit userVisit);

    List<UserVisit> selectLastVisitorHeadImg(@Param("userId") Long userId, @Param("limit") Integer limit);

    /**
     * Copies a user's nickname, head image and sex into the table named by tableName, so one
     * statement serves several tables.
     */
    int updateUserInfo(@Param("tableName") String tableName, @Param("userId") Long userId, @Param("nickname") String nickname, @Param("headImg") String headImg, @Param("sex") Byte sex);

    Integer selectCountByUserId(Long userId);

    /**
     * Counts the visits of one user measured against the given date.
     */
    Integer selectCountByTime(@Param("userId") Long userId, @Param("date") Date date);

    /**
     * start is the row offset. pageSize and userId are Object, so their types go unchecked by the
     * compiler.
     */
    List<UserVisit> queryPageByVisitDate(@Param("start") Integer start, @Param("pageSize") Object pageSize, @Param("userId") Object userId);

}
