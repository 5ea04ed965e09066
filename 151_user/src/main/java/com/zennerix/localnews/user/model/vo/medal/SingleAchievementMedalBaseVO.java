/*
 * Data holder for one achievement medal's details; Lombok @Data generates the accessors and
 * Swagger describes each field.
 */
package com.zennerix.localnews.user.model.vo.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("单个勋章详细信息VO")
public class SingleAchievementMedalBaseVO {

    @ApiModelProperty("勋章的父id")
    private Long medalParentId;

    @ApiModelProperty("勋章id")
    private Long medalId;

    @ApiModelProperty("勋章图片的地址")
    private String medalImgUrl;

    @ApiModelProperty("勋章的名称")
    private String medalName;

    @ApiModelProperty("勋章的等级")
    private Integer level;

    /**
     * Status is a plain Integer, not an enum, so values outside 0 to 2 are not rejected here.
     */
    @ApiModelProperty("勋章状态：0待解锁，1已获得可升级，2已获得不可升级")
    private Integer status;

    /**
     * hidden = true only removes this field from the Swagger model; it does not keep it out of
     * JSON output.
     */
    @ApiModelProperty(value = "勋章展示顺序", hidden = true)
    private Integer tOrder;

}
