/*
 * Builder-enabled Lombok holder of a warm level number, its image URL and the dazzling flag.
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
public class UserWarmLevelDTO {
    private Boolean dazzling;
    private Integer level;
    private String levelUrl;
}
