/*
 * MyBatis-Plus entity of t_activity_grain_record holding one row per grant; it ties to a promotion
 * by postId, not by the promotion's id.
 */
package com.zennerix.localnews.news.model.entity.activity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * One grain grant of a post promotion to a reading user.
 */
@Data
@TableName(value = "t_activity_grain_record")
public class ActivityGrainRecordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * INPUT id: set by the caller before insert, never generated by MyBatis-Plus.
     */
    @TableId(value = "id", type = IdType.INPUT)
    private Long id;

    /** 帖子ID */
    private Long postId;

    /** 领取的用户ID */
    private Long userId;

    /** 发放的粮食数量 */
    private Integer num;

    private Date createTime;
}
