/*
 * Input naming the one post whose detail-page barrage is fetched. Bean Validation rejects a null
 * postId with the message given on the field.
 */
package com.zennerix.localnews.news.model.param.activity;

import com.zennerix.newidea.component.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

@ApiModel("帖子详情弹幕获取入参")
@Data
public class PostDetailBarrageParam extends BasicParam {

    private static final long serialVersionUID = -2790792489363673344L;

    @ApiModelProperty("帖子id")
    @NotNull(message = "帖子id不能为空")
    private Long postId;

}
