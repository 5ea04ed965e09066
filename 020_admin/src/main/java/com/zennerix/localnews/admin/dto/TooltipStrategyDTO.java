/*
 * Lombok holder that carries just one strategy name string.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

@Data
public class TooltipStrategyDTO {

    /**
     * bean name of the tooltip strategy (thirdparty TooltipStrategy)
     */
    private String name;
}
