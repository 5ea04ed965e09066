/*
 * Request body naming what the current user hides or reports: the target item and its author, the
 * shield action and the content kind.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel("屏蔽文章参数实体")
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
public class NewsShieldParam {

    @ApiModelProperty(value = "屏蔽的文章id[必传]", required = true)
    private Long shieldNewsId;

    @ApiModelProperty(value = "屏蔽的用户id，也就是文章的用户id[必传]", required = true)
    private Long shieldUserId;

    @ApiModelProperty(value = "当前用户id", required = true)
    @NotNull
    private Long userId;

    @ApiModelProperty(value = "屏蔽类型 1.屏蔽此条 2.屏蔽该作者 3.投诉广告 4.内容涉嫌违法 , 其中3和4不需要折叠内容！", required = true)
    @NotNull
    private Byte shieldType;

    @NotNull
    @ApiModelProperty(value = "类型1.新闻 2.小视频 3.帖子", required = true)
    private Byte type;
}
