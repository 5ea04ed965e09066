/*
 * Like request for a post that adds the liker's nickname and avatar to the fields inherited from
 * BasePostParam.
 */
package com.zennerix.localnews.news.model.param.action;

import com.zennerix.localnews.news.model.param.BasePostParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "帖子点赞参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class PostLikeSaveParam extends BasePostParam {

    @ApiModelProperty("用户昵称")
    private String userNickname;

    @ApiModelProperty("用户头像")
    private String headImg;

}
