/*
 * Holds the parameters for fetching the local circle's pinned posts: the required requesting user
 * and an optional area code.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.NotNull;

@ApiModel(description = "本地圈置顶帖子列表查询")
@Data
@EqualsAndHashCode(callSuper = true)
public class ForumToppingPostListQueryParam extends BasicParam {
    @ApiModelProperty("当前用户id")
    @NotNull
   private Long userId;
    @ApiModelProperty("区域编码")
    private String areaCode;
}
