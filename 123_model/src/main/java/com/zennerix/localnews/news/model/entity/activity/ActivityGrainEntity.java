/*
 * MyBatis-Plus entity of t_activity_grain with Lombok accessors, one row per post promotion. total
 * is stored, and nothing here derives or checks it: with grantNum 5 and num 100 the stated rule
 * gives 500, but setting either field does not update total.
 */
package com.zennerix.localnews.news.model.entity.activity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A paid grain promotion of a post (付费推广): the user pays money so that each valid read of the
 * post grants grantNum grain, num times at most (total = num * grantNum).
 */
@Data
@TableName(value = "t_activity_grain")
public class ActivityGrainEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means MyBatis-Plus generates no id, so the caller must set one before
     * inserting.
     */
    @TableId(value = "id", type = IdType.INPUT)
    private Long id;

    /** 推广的帖子ID */
    private Long postId;

    /** 发起推广的用户ID */
    private Long userId;

    /** 推广目标区域 */
    private String areaCode;

    /** 每次有效阅读发放的粮食数量 */
    private Integer grantNum;

    /** 投放总人次 */
    private Integer num;

    /** 粮食总数 */
    private Integer total;

    /** 支付金额 */
    private BigDecimal money;

    /** 有效阅读倒计时(秒) */
    private Integer countDown;

    /** 状态 (ActivityGrainStatusEnum) */
    private Integer status;

    /** 支付订单号 */
    private String orderNo;

    private Date paymentTime;

    private Date finishTime;

    private String remark;

    private Date createTime;

    private Date modifyTime;
}
