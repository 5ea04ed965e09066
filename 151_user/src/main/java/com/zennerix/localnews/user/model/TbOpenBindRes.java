/*
 * Lombok holder of a bind outcome: access token, error message, raw source response, relation id
 * and special id.
 */
package com.zennerix.localnews.user.model;

import lombok.Data;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.AllArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TbOpenBindRes {
    private String accessToken;
    private String errorMsg;
    private String sourceRes;
    private String relationId;
    private String specialId;
}
