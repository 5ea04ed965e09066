/*
 * MyBatis mapper over users' covers. An upload inserts a row with its status, and the audit later
 * sets the status and a remark by row id. Reads return a user's current and waiting covers
 * together, the last upload, or a list filtered by UserCoverListParam.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.model.dto.UserCoverDTO;
import com.zennerix.localnews.user.model.dto.UserCoverListDTO;
import com.zennerix.localnews.user.param.UserCoverListParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The home-page covers users upload (table user_cover) and their audit.
 */
@Mapper
public interface UserCoverMapper {

    /**
     * The caller supplies the status, so the upload path decides which status a new cover starts
     * with.
     */
    int insert(@Param("userId") Long userId, @Param("coverUrl") String coverUrl, @Param("status") Integer status);

    /**
     * The remark is written in the same statement as the status.
     */
    int updateStatus(@Param("id") Long id, @Param("status") Integer status, @Param("remark") String remark);

    /** The user's last passed cover and its cover still waiting for the audit. */
    UserCoverDTO selectUserCover(@Param("userId") Long userId, @Param("passStatus") Integer passStatus,
                                 @Param("noAuditStatus") Integer noAuditStatus);

    /** The cover the user uploaded last. */
    UserCoverListDTO selectLastByUserId(@Param("userId") Long userId);

    /**
     * The param object is unnamed, so its fields bind in the SQL by their own names.
     */
    List<UserCoverListDTO> selectList(UserCoverListParam param);
}
