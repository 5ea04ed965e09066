/*
 * Holds the filters for an admin topic query: title, area code, enabled status, reward and hot
 * flags. Paging fields are inherited from PageParam.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 话题参数实体
 */
@Data
@ApiModel("话题参数实体")
public class AdminTopicParam extends PageParam {

    @ApiModelProperty(value = "标题")
    private String title;

    /**
     * 区域编码
     */
    @ApiModelProperty(value = "区域编码")
    private String areaCode;

    /**
     * 是否启用：0禁用 1启用
     */
    @ApiModelProperty(value = "是否启用：0禁用 1启用")
    private Integer status;


    /**
     * 是否有奖 0：无 | 有
     */
    @ApiModelProperty(value = "是否有奖 0：无 | 有")
    private Integer hasReward;

    /**
     * 是否热门 0：否 | 1：是
     */
    @ApiModelProperty(value = "是否热门 0：否 | 1：是")
    private Integer hot;
}
