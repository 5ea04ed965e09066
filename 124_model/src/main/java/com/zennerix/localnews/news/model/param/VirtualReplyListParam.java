/*
 * Paged filter for listing replies addressed to virtual accounts, inheriting its paging fields
 * from PageParam; callSuper = true makes equals and hashCode include those inherited fields too.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.format.annotation.DateTimeFormat;

@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(description = "马甲号评论列表请求参数")
public class VirtualReplyListParam extends PageParam {
    @ApiModelProperty("帖子id")
    private Long newsId;

    @ApiModelProperty("帖子标题")
    private String newsTitle;

    @ApiModelProperty("接受马甲号昵称")
    private String virtualNickName;

    @ApiModelProperty("评论用户昵称")
    private String userNickName;

    @ApiModelProperty("评论用户id")
    private Long userId;


    /**
     * The boxed Integer type lets null stand for no reply-status filter, which a primitive int
     * could not represent.
     */
    @ApiModelProperty(value = "是否回复 null: 全部 0: 未回复 1: 已回复", example = "0")
    private Integer replyStatus;

    /**
     * Spring binds request text in the yyyy-MM-dd HH:mm:ss pattern into this Date, and input in
     * any other shape fails to bind.
     */
    @ApiModelProperty(value ="查询的开始时间 默认从当前时间往前挪一个星期开始查询")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    @ApiModelProperty(value ="查询的结束时间 默认当前时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    @ApiModelProperty(value ="马甲号投放的区域编码")
    private String areaCode;

    /**
     * Unlike the single-id filters above, this holds several virtual account ids and is hidden
     * from the Swagger documentation.
     */
    @ApiModelProperty(value ="马甲号id",hidden = true)
    private List<Long> virtualUserId;
}
