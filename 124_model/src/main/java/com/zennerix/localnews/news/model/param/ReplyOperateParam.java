/*
 * Request body for an operation on one comment, naming the acting user, the comment, its post and
 * an operation code. Lombok supplies accessors, a builder and a no-argument constructor, and
 * equals and hashCode also compare the BasicParam fields.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 操作评论接口上行
 */
@ApiModel(description = "评论操作接口上行")
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ReplyOperateParam extends BasicParam {

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "评论ID")
    private Long replyId;

    @ApiModelProperty(value = "帖子ID")
    private Long newsId;

    /**
     * Because the field is a boxed Integer, a request without an operation code leaves it null
     * rather than 0.
     */
    @ApiModelProperty(value = "操作类型 1：设置仅用户可见  2：设置热门 3：取消热门")
    private Integer operate;
}
