/*
 * One option for doubling a sign-in reward by watching a video: a flower count, its multiplier and
 * whether the option is selected.
 */
package com.zennerix.localnews.activity.dto.sign;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "签到看视频翻倍返回实体")
@Data
public class SignRewardChooseDTO {

    @ApiModelProperty(value = "红花数量")
    private Integer goldNum;

    @ApiModelProperty(value = "加倍数")
    private Float multiple;

    @ApiModelProperty(value = "选中")
    private Boolean selected;

    /**
     * As the only constructor, every instance gets all three values, and the boxed selected field
     * is never null here.
     */
    public SignRewardChooseDTO(Integer goldNum, Float multiple, boolean selected) {
        this.goldNum = goldNum;
        this.multiple = multiple;
        this.selected = selected;
    }


}
