/*
 * Stores point-in-time copies of a post's content fields in t_forum_post_content_snapshot,
 * together with who took the copy and when. Each copy gets its own generated snapshotId, and
 * postId is a plain column, so one post can have any number of snapshots. This class has no parsed
 * image-list field, so only the JSON string form of the images is kept. Adding a field to the
 * content entity does not add it here; it must be added separately.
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
 * 帖子富文本镜像表
 */
@Data
@TableName(value = "t_forum_post_content_snapshot")
@ApiModel(value = "ForumPostContentSnapshotEntity对象", description = "帖子富文本镜像表")
public class ForumPostContentSnapshotEntity implements Serializable {

    /**
     * A fixed serial version keeps serialized snapshots compatible across builds as long as it is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 镜像ID
     */
    @ApiModelProperty(value = "镜像ID")
    @TableId(value = "snapshot_id", type = IdType.AUTO)
    private Long snapshotId;

    /**
     * 镜像操作人ID
     */
    @ApiModelProperty(value = "镜像操作人ID")
    private Long operator;

    /**
     * 镜像操作时间
     */
    @ApiModelProperty(value = "镜像操作时间")
    private Date operatorTime;

    /**
     * 帖子ID
     */
    @ApiModelProperty(value = "帖子ID")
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
