/*
 * Holds one jump link for a takeout platform and is built through the Lombok builder; equality and
 * hash code also cover the fields inherited from BaseBean.
 */
package com.zennerix.localnews.market.model.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description 饿了么 or 美团外卖的跳转链接
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "饿了么 or 美团外卖的跳转链接")
@Builder
public class JumpInfo extends BaseBean {

    /**
     * Kept as plain text, so the value is not checked as a URL.
     */
    @ApiModelProperty("跳转链接")
    private String jumpUrl;
}
