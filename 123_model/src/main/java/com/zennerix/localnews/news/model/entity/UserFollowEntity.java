/*
 * MyBatis-Plus entity of t_user_follow holding one directed follow per row, so a mutual follow
 * takes two rows, one for each direction.
 */
package com.zennerix.localnews.news.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A follow relation: userId follows followUserId.
 */
@Data
@TableName(value = "t_user_follow")
public class UserFollowEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Database auto-increment id, written back after an insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 用户ID */
    private Long userId;

    /** 关注的用户ID */
    private Long followUserId;

    private Date createTime;
}
