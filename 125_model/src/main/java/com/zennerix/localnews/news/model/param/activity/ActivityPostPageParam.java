/*
 * Carries the filter criteria for a paged query of activity posts, with the paging fields
 * inherited from PageParam. Lombok generates the accessors, and equals and hashCode also compare
 * the inherited fields.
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
     * Spring binds this and the end time from request parameters written as yyyy-MM-dd HH:mm:ss.
     * By their descriptions, the two together mark a range of scheduled publish times.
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

    @ApiModelProperty(value = "是否推荐：0否 1是")
    private Integer isRecommend;

}
