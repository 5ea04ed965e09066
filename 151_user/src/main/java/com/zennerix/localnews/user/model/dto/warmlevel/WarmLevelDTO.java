/*
 * Describes one warm level as a min-to-max value range, with its level number and image URL, and
 * builds through Lombok.
 */
package com.zennerix.localnews.user.model.dto.warmlevel;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class WarmLevelDTO {

    private Integer min;
    private Integer max;
    private Integer level;
    private String levelUrl;

}
