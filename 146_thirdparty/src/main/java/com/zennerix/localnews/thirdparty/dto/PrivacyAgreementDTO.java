/*
 * Carries privacy agreement text plus a list of name and URL pairs; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "隐私协议信息")
@Data
public class PrivacyAgreementDTO {
    @ApiModelProperty("协议内容")
    private String text;
    @ApiModelProperty("跳转地址列表")
    private List<JumpAddress> replace;
    
    /**
     * Nested type for the replace list; each entry pairs a display name with a target URL.
     */
    @Data
    @ApiModel(description = "跳转地址信息")
    public static class JumpAddress {
    	@ApiModelProperty("跳转地址名称")
        private String name;
    	@ApiModelProperty("跳转地址")
        private String jumpUrl;
    }
}
