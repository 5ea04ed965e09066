/*
 * Lombok parameter extending PageParam, so one class carries both the paging fields and the
 * material fields. Its equality also consults PageParam's equals.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An advert material as the console saves it, or the filter of the material list.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdvertMaterialParam extends PageParam {
    private Long id;
    private String name;
    private String imgUrl;
    private String url;
    private Integer materialType;
    private Integer status;
}
