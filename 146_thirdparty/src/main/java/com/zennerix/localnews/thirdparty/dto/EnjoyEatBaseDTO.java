/*
 * Same two-list shape as the home-page DTO but typed to EnjoyEatDTO, documented as the
 * food-and-fun base model.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "吃喝玩乐基类")
public class EnjoyEatBaseDTO {

    @ApiModelProperty(value = "吃喝数据列表")
    private List<EnjoyEatDTO> enjoyList;

    @ApiModelProperty(value = "玩乐数据列表")
    private List<EnjoyEatDTO> eatList;

    public List<EnjoyEatDTO> getEnjoyList() {
        return enjoyList;
    }

    /**
     * Setters keep the passed list itself; passing null makes the getter return null.
     */
    public void setEnjoyList(List<EnjoyEatDTO> enjoyList) {
        this.enjoyList = enjoyList;
    }

    public List<EnjoyEatDTO> getEatList() {
        return eatList;
    }

    public void setEatList(List<EnjoyEatDTO> eatList) {
        this.eatList = eatList;
    }
}
