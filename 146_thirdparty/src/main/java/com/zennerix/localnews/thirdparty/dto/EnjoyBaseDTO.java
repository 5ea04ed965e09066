/*
 * Swagger-documented response for the food-and-fun home page, holding two lists of EnjoyDTO with
 * plain getters and setters.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "吃喝玩乐首页")
public class EnjoyBaseDTO {

    @ApiModelProperty(value = "吃喝数据列表")
    private List<EnjoyDTO> enjoyList;

    @ApiModelProperty(value = "玩乐数据列表")
    private List<EnjoyDTO> eatList;

    public List<EnjoyDTO> getEnjoyList() {
        return enjoyList;
    }

    /**
     * Stores the caller's list reference directly, without copying, so later changes to that list
     * show here.
     */
    public void setEnjoyList(List<EnjoyDTO> enjoyList) {
        this.enjoyList = enjoyList;
    }

    public List<EnjoyDTO> getEatList() {
        return eatList;
    }

    public void setEatList(List<EnjoyDTO> eatList) {
        this.eatList = eatList;
    }
}
