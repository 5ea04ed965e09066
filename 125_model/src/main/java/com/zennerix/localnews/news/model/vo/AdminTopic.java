/*
 * Admin view of one topic, covering its text, image, sort weight, on/off and nationwide flags,
 * target areas, reward window and hot flag. Lombok @Data supplies getters, setters, equals,
 * hashCode and toString.
 */
package com.zennerix.localnews.news.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import com.zennerix.localnews.common.vo.Location;

import java.util.Date;
import java.util.List;

@ApiModel(description = "话题")
@Data
public class AdminTopic {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("所属帖子id（按帖子查询话题时）")
    private Long postId;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("描述")
    private String description;

    @ApiModelProperty("图片")
    private String img;

    @ApiModelProperty("排序权重")
    private Integer order;

    /**
     * The flags mix Byte and Integer types, and Byte.valueOf((byte) 1).equals(1) is false, so
     * compare enable and isGlobal against byte values.
     */
    @ApiModelProperty("是否启用：0禁用 1启用")
    private Byte enable;

    @ApiModelProperty("是否投放全国：0否 1是")
    private Byte isGlobal;

    /**
     * Areas appear twice, as code strings and as Location objects, and nothing here keeps the two
     * lists in step.
     */
    @ApiModelProperty("地区编码数组")
    private List<String> areaCodes;

    /**
     * Jackson writes and reads this as formatted text in the fixed GMT+8 zone rather than as epoch
     * milliseconds, whatever the server's default zone is.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    @ApiModelProperty("地区数组")
    private List<Location> areas;

    @ApiModelProperty("引导发帖文案")
    private String leadPostContent;

    @ApiModelProperty("头条/本地圈推荐语")
    private String recommendContent;

    @ApiModelProperty("参与者代号")
    private String joinCode;

    @ApiModelProperty("内容")
    private String content;

    @ApiModelProperty("用户发帖选择该话题时的引导性质文案")
    private String forumPostGuide;

    @ApiModelProperty("是否有奖 0：无奖 | 1：有奖")
    private Integer hasReward;

    @ApiModelProperty("奖励开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date rewardStartTime;

    @ApiModelProperty("奖励结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date rewardEndTime;

    @ApiModelProperty("有奖描述")
    private String rewardDesc;

    @ApiModelProperty("是否热门 0:否 | 1：是")
    private Integer hot;
}
