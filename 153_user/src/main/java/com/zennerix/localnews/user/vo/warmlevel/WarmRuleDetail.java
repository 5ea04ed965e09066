/*
 * Pairs a rule type with a warm value and a maximum gain value.
 */
package com.zennerix.localnews.user.vo.warmlevel;

import lombok.Data;

@Data
public class WarmRuleDetail {
    private Integer maxGainValue;
    private Integer warmValue;
    private String type;
}
