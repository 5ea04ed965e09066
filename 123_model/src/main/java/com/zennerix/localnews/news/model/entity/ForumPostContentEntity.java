/*
 * Holds a post's rich-text body in t_forum_post_content. The post id is the primary key, so there
 * is at most one content row per post. Images live in the database as a JSON string in imgList.
 * imgInfoList is the object form, and because of exist = false MyBatis-Plus leaves it out of
 * generated insert, update and select columns. Code that reads imgList must fill imgInfoList
 * itself, and code that changes imgInfoList must write it back into imgList before saving.
 */
package com.zennerix.localnews.news.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zennerix.localnews.vo.PostImgVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 帖子富文本相关信息
 */
@Data
@TableName(value = "t_forum_post_content")
@ApiModel(value = "ForumPostContentEntity对象", description = "帖子富文本相关信息")
public class ForumPostContentEntity implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable while it stays 1L.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 帖子ID
     */
    @ApiModelProperty(value = "帖子ID")
    @TableId(value = "post_id")
    private Long postId;

    /**
     * 帖子文本部分
     */
    @ApiModelProperty(value = "帖子文本部分")
    private String textField;

    /**
     * 帖子内容（最终显示文本，HTML）
     */
    @ApiModelProperty(value = "帖子内容（最终显示文本，HTML）")
    private String content;

    /**
     * 帖子图片（json字符串）
     */
    @ApiModelProperty(value = "帖子图片（json字符串）")
    private String imgList;

    /**
     * 帖子图片（对象格式，不入库）
     */
    @ApiModelProperty(value = "帖子图片（对象格式，不入库）")
    @TableField(exist = false)
    private List<PostImgVo> imgInfoList;

    /**
     * 封面图片列表
     */
    @ApiModelProperty(value = "封面图片列表")
    private String coverList;

    /**
     * 点赞概览信息
     */
    @ApiModelProperty(value = "点赞概览信息")
    private String likeInfo;

    /**
     * 帖子使用的插件列表（JSON结构）
     */
    @ApiModelProperty(value = "帖子使用的插件列表（JSON结构）")
    private String plugins;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;


}
