/*
 * Extends the marketing activity view with its delivery areas and a list form of the display level
 * for the front end.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.news.model.vo.AdminMarketingActivities;
import com.zennerix.localnews.news.model.vo.AdminNewsDeliveryArea;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * With callSuper = false, equals and hashCode compare only areaList and showLevelList and ignore
 * every inherited activity field.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class AdminMarketingActivitiesInfoParam extends AdminMarketingActivities {

    //投放区域
    protected List<AdminNewsDeliveryArea> areaList;

    @ApiModelProperty(value = "前端需要的数组形式")
    protected List<String> showLevelList;

}
