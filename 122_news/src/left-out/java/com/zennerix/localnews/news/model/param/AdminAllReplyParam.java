/*
 * Carries the filters an admin query over news replies binds from request parameters, with paging
 * fields inherited from PageParam. Lombok's @Data generates the getters and setters for every
 * field declared here.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel("新闻评论实体")
@Data
public class AdminAllReplyParam extends PageParam {
    @ApiModelProperty("标题")
    private String title;
    @ApiModelProperty("新闻id")
    private Long newsId;
    @ApiModelProperty("回复人id")
    private Long replyUserId;
    @ApiModelProperty("回复人昵称")
    private String replyUserName;
    @ApiModelProperty("回复内容")
    private String replyContent;
    /**
     * Spring parses the text of each time bound with exactly this pattern. A value sent in any
     * other layout fails binding instead of being read loosely.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("评论开始时间")
    private Date replyStartTime;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("评论结束时间")
    private Date replyEndTime;
    @ApiModelProperty("地区编码")
    private String areaCode;
    @ApiModelProperty("马甲号互动 ,0未互动,1已互动")
    private Byte vestInteract;
    @ApiModelProperty("是否用户删除 0运营删除,1用户删除")
    private Byte isUserDelete;
    private Byte deleteFlag;
}
