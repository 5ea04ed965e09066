/*
 * Area lookup on top of BasicParam, by area code, coordinates or keyword; equality also compares
 * the BasicParam fields.
 */
package com.zennerix.localnews.common.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetAreaInfoParam extends BasicParam {
    private String code;
    private Double latitude;
    private Double longitude;
    private String keyword;
}
