/*
 * A MyBatis-Plus entity for t_forum_post_area_relation, where each row ties one post to one area
 * code, so a post placed in several areas needs one row per area. The all-args constructor is
 * package-private, so code outside this package builds instances with the builder or with the
 * no-arg constructor and setters. The database generates id on insert.
 */
package com.zennerix.localnews.news.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 帖子地区关系表
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@TableName(value = "t_forum_post_area_relation")
@ApiModel(value = "ForumPostAreaRelationEntity对象", description = "")
public class ForumPostAreaRelationEntity implements Serializable {

    /**
     * A fixed serial version stops Java from deriving one from the class shape. Changing it makes
     * copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 帖子ID
     */
    @ApiModelProperty(value = "帖子ID")
    private Long postId;

    /**
     * 帖子投放区域，如果为0表示全国
     */
    @ApiModelProperty(value = "帖子投放区域，如果为0表示全国")
    private String areaCode;


}
