/*
 * Extends the crumb with whether the user may open a group list and that list's address; equality
 * includes the inherited crumb fields.
 */
package com.zennerix.localnews.im.dto.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "新版本地圈进群面包块信息")
public class ImNewCrumbDTO extends ImCrumbDTO {

    @ApiModelProperty(value = "2.0.5  是否能进群列表 true能进入，false不能进入")
    private Boolean gotoGroupList;

    @ApiModelProperty(value = "2.0.5  gotoGroupList为true时，展示此数据，群列表地址")
    private String groupListUrl;
}
