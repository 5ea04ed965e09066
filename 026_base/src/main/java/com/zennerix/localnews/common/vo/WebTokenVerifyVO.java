/*
 * Web token check result: whether the token has expired, and the openid it carries.
 */
package com.zennerix.localnews.common.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WebTokenVerifyVO {
    private Boolean expired;
    private String openid;
}
