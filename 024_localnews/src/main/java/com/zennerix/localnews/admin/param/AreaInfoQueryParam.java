package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * AreaInfoQueryParam: query parameters (page number/size from PageParam); fields as the admin services and controllers read and set them.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AreaInfoQueryParam extends PageParam {

    /**
     * 地区名称关键字
     */
    private String name;
}
