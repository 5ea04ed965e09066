/*
 * Extends the group entity with the list of areas the group belongs to; generated equality also
 * compares the inherited entity fields.
 */
package com.zennerix.localnews.im.dto.group;

import com.zennerix.localnews.im.entity.group.ImGroupEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * @description: ImGroup返回对象
 **/
@Data
@Builder
@ApiModel(value = "ImGroup返回对象")
@EqualsAndHashCode(callSuper = true)
public class ImGroupDTO extends ImGroupEntity{

    @ApiModelProperty(value = "群组所属信息")
    private List<GroupAreaCodeDTO> areaCodeDTOS;

}
