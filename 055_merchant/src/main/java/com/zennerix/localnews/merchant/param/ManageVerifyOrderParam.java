/*
 * Paged request adding a required numeric verification code and the acting user's id.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.NotNull;

@Data
@EqualsAndHashCode(callSuper = true)
public class ManageVerifyOrderParam extends PageParam {
    @ApiModelProperty("核销码")
    @NotNull(message = "核销码不能为空")
    private Long verificationCode;

    /**
     * Hidden from API docs; callers are not expected to set it.
     */
    @ApiModelProperty(value = "当前操作用户id", hidden = true)
    private Long currentUserId;
}
