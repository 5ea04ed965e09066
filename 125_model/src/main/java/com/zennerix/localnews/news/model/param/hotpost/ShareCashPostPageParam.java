/*
 * Filter criteria for a paged query of hot posts, with the paging fields coming from PageParam.
 * Its equals and hashCode include those inherited fields.
 */
package com.zennerix.localnews.news.model.param.hotpost;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel(description = "分页获取热文帖子参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class ShareCashPostPageParam extends PageParam {

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("帖子id")
    private Long id;

    @ApiModelProperty("区域编码")
    private String areaCode;

    /**
     * Spring binds this from a request parameter in the pattern yyyy-MM-dd HH:mm:ss, and binds the
     * end time the same way.
     */
    @ApiModelProperty("定时发布时间开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date publishStartTime;

    @ApiModelProperty("定时发布时间结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date publishEndTime;

    /**
     * Per its description, 1 selects activity posts and 2 selects community posts.
     */
    @ApiModelProperty("帖子类型，1：活动帖子，2：社区帖子")
    private Integer postType;

    @ApiModelProperty("分享得现金的热文状态，1：全部热文，2：热文生效中，3：热文已失效")
    private Integer shareCashStatus;
}
