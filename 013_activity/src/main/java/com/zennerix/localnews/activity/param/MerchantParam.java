/*
 * Merchant sign-up form built on BasicParam. Bean Validation checks the NotBlank constraints on
 * name and phone only where the object is validated.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.localnews.common.vo.BasicParam;
import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotBlank;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantParam extends BasicParam {

    @ApiModelProperty("报名的用户ID")
    private Long userId;

    @ApiModelProperty(value = "商户名", required = true)
    @NotBlank
    private String name;

    @ApiModelProperty("联系人")
    private String contacts;

    @ApiModelProperty(value = "手机号", required = true)
    @NotBlank
    private String phone;

    /**
     * Marked required only for Swagger; it has no NotBlank, so bean validation accepts a null or
     * blank code.
     */
    @ApiModelProperty(value = "短信验证码", required = true)
    private String code;

    @ApiModelProperty("地区编码")
    private String areaCode;
}
