/*
 * Carries filters for a paged user channel query, taking its paging fields from PageParam, with
 * getters and setters generated by Lombok @Data.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("用户栏目查询参数")
public class UserChannelParam  extends PageParam {
    @ApiModelProperty("栏目id")
    private Long channelId;
    @ApiModelProperty("栏目名称")
    private String channelName;
    @ApiModelProperty("投放地区编码")
    private String locationCode;
    @ApiModelProperty("投放地区名称")
    private String locationName;
    @ApiModelProperty("默认关注状态 1：是 0：否")
    private Integer focusOn;
    @ApiModelProperty("固定顺序 1:是 0：否")
    private Integer isFixed;
    /**
     * A Byte holding 0 or 1, unlike the Integer flags above.
     */
    @ApiModelProperty("是否默认选择的tab，如果是，则默认选择当前tab展示 0：否 1：是")
    private Byte defaultChose;

}
