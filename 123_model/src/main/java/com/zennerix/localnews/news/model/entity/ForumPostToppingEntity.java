/*
 * MyBatis-Plus entity mapped to t_forum_post_topping by @TableName, with Lombok accessors and
 * Swagger field docs.
 */
package com.zennerix.localnews.news.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Topping (置顶) setting of a post: whether it is topped, its weight and the topping period.
 */
@Data
@TableName(value = "t_forum_post_topping")
@ApiModel(value = "ForumPostToppingEntity对象", description = "帖子置顶信息")
public class ForumPostToppingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the id to the database's auto-increment, and MyBatis-Plus writes the
     * generated key back into this field after an insert.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "帖子ID")
    private Long postId;

    @ApiModelProperty(value = "是否置顶")
    private Integer isTopping;

    @ApiModelProperty(value = "置顶权重")
    private Integer weight;

    /**
     * startTopTime and endTopTime bound the topping period; nothing in this class checks that the
     * start comes before the end.
     */
    @ApiModelProperty(value = "置顶开始时间")
    private Date startTopTime;

    @ApiModelProperty(value = "置顶结束时间")
    private Date endTopTime;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
