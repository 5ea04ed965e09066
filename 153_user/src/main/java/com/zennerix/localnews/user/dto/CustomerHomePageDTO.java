/*
 * Visitor's view of another user's home page: every BaseHomePage field plus whether the viewer
 * follows that user, with equality including the parent's fields.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>客态个人主页相关信息返回实体</p>
 */
@ApiModel(description = "客态个人主页相关信息")
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerHomePageDTO extends BaseHomePage {
    @ApiModelProperty(value = "是否关注 true 关注 false 未关注")
    private Boolean isAttention;
}
