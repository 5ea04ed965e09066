/*
 * Holds one row of the group management list as a Lombok data bean whose Swagger annotations
 * describe each field for the API docs.
 */
package com.zennerix.localnews.im.dto.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 群组管理列表项
 *
 **/
@Data
@ApiModel(description = "群组管理列表项")
public class GroupManageListItemDTO {

    @ApiModelProperty("群组ID")
    private Long groupId;

    @ApiModelProperty("群组名称")
    private String name;

    /**
     * Hidden from the API docs, as is areaCode, while the areaCodeDTOS list stays visible.
     */
    @ApiModelProperty(value = "群组所属地区",hidden = true)
    private String areaName;

    @ApiModelProperty(value = "群组所属地区编码",hidden = true)
    private String areaCode;

    @ApiModelProperty("群组所属信息")
    private List<GroupAreaCodeDTO> areaCodeDTOS;

    /**
     * Integer flag rather than Boolean: 0 means false and 1 means true.
     */
    @ApiModelProperty("是否全国投放（0：false，1：true）")
    private Integer globalStatus;

    @ApiModelProperty("群组群组当前成员数量")
    private Integer currentMemberNum;

    @ApiModelProperty("群组成员最大数量")
    private Integer maxMemberNum;

    @ApiModelProperty("群组是否有效")
    private Boolean enable;

    @ApiModelProperty("已发送的红包数量")
    private Integer redPackageNum;

    @ApiModelProperty("已送粮食总数")
    private Integer grainNum;
}
