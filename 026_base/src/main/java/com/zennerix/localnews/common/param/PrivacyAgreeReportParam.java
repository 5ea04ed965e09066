/*
 * Privacy agreement report on top of BasicParam: a user id and an integer agree value.
 */
package com.zennerix.localnews.common.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PrivacyAgreeReportParam extends BasicParam {
    private Long userId;
    private Integer agree;
}
