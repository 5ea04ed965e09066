/*
 * MyBatis-Plus entity of the forum_post_collect table, one row for each time a user collects a
 * post. Lombok adds a builder and both constructors for creating rows.
 */
package com.zennerix.localnews.news.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 帖子收藏记录
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("forum_post_collect")
public class ForumPostCollectEntity {

    /**
     * IdType.AUTO leaves the id to the database's auto-increment, so it is null before insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private Long userId;

    private Long postId;

    /**
     * The Java name addTime maps to the create_time column.
     */
    @TableField("create_time")
    private Date addTime;
}
