/*
 * Swagger-described holder for a jump link, created through Lombok's builder; equality also
 * compares BaseBean's fields.
 */
package com.zennerix.localnews.market.model.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
     拼多多的跳转链接
 * </p>
 *
 */
@Data
@Builder
@ApiModel(description = "拼多多的跳转链接")
@EqualsAndHashCode(callSuper = true)
public class PddJumpInfo extends BaseBean {

    /**
     * The only field declared here, so the class-level builder sets just this and none of
     * BaseBean's fields.
     */
    @ApiModelProperty("跳转链接")
    private String jumpUrl;
}
