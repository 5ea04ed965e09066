/*
 * Query for listing one user's earnings page by page; the paging fields come from PageParam, and
 * callSuper = true makes equals and hashCode include them.
 */
package com.zennerix.localnews.user.model.param.earnings;

import com.zennerix.localnews.common.vo.IUserIdSharding;
import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.NotNull;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "我的收益请求类")
public class UserEarningsParam extends PageParam implements IUserIdSharding {
    @ApiModelProperty(value = "用户id")
    @NotNull(message = "用户id不能为空")
    private Long userId;
    /**
     * Only userId is validated, so a null or unknown code in either filter passes bean validation
     * unchanged.
     */
    @ApiModelProperty(value = "订单状态 0 全部 1 待核销 2 已结算 3 待升级 4 已失效  默认为0")
    private Integer orderStatus;
    @ApiModelProperty(value = "收益状态 0 全部 1 直卖收益  2 团队收益 默认为0")
    private Integer earningsStatus;
}
