/*
 * Adds a verification code to the base cash fields; callSuper = false leaves inherited fields out
 * of equals, hashCode and toString.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * @description: 发放现金入参
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = false)
public class CashParam extends BaseCashParam {
	@ApiModelProperty("验证码")
	private String verifyCode;
}
