/*
 * Lombok parameter extending PageParam, so one object serves both as a save request and as a paged
 * list filter, and its equality also consults PageParam's equals. Materials arrive as
 * AdvertMaterialInfo entries and areas as bare area code strings. The Integer status, type and
 * style fields hold codes.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.dto.AdvertMaterialInfo;
import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

/**
 * An advert position (delivery) as the console saves it with its materials and areas, or the filter
 * of the position list.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdvertPositionParam extends PageParam {
    private Long id;
    private String advertName;
    private Integer positionType;
    private Long positionBizId;
    private Integer globalStatus;
    private Date startTime;
    private Date endTime;
    private Integer showType;
    private Integer enableStatus;
    private Integer timeout;
    private String deliveryObject;
    private Integer advertStyle;
    private List<AdvertMaterialInfo> materialList;
    private List<String> areaCodes;
}
