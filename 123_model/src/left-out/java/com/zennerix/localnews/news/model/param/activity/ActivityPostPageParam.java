/*
 * Spring binds request values into this filter for paging activity posts: the inherited paging
 * fields plus optional title, area, review-state, topic, post, merchant, recommendation and
 * hot-article criteria, and a scheduled-publish window. Lombok generates the accessors, equals and
 * hashCode.
 */
package com.zennerix.localnews.news.model.param.activity;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel(description = "分页获取活动帖子参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActivityPostPageParam extends PageParam {

    private static final long serialVersionUID = 2166294121604469049L;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("区域编码")
    private String areaCode;

    @ApiModelProperty("审核状态：0拒绝 1通过 2待审核")
    private Integer status;

    @ApiModelProperty("所属话题id")
    private Long topicId;

    @ApiModelProperty("帖子id")
    private Long id;

    /**
     * Text must match this pattern, date then time to the second, or binding fails; with
     * publishEndTime it bounds the scheduled-publish window.
     */
    @ApiModelProperty("定时发布时间开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date publishStartTime;

    @ApiModelProperty("定时发布时间结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date publishEndTime;

    @ApiModelProperty("分享得现金的热文状态，1：全部热文，2：热文生效中，3：热文已失效")
    private Integer isShareCash;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("是否推荐：0否 1是")
    private Integer isRecommend;
}
