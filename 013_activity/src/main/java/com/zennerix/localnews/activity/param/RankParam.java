/*
 * Request for the leaderboards currently available to a user in their located area, naming which
 * board to show first.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("当前可用榜单查询参数")
public class RankParam extends BasicParam {

    /**
     * Kept as an Integer here, while the red packet params carry user ids as Long.
     */
    @ApiModelProperty(value="用户id",required=true)
    private Integer userId;

    @ApiModelProperty(value="用户当前定位地区编码",required=true)
    private String areaCode;

    @ApiModelProperty(value="如传递参数，则默认返回此榜单，否则默认返回第一个榜单")
    private String activeRankCode;

}
