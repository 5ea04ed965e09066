/*
 * Carries a user's invitation summary: Integer counts for several groupings of invitees, plus the
 * first page of per-invitee entries. Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

 /**
 * 用户邀请徒弟的汇总信息
 */
@Data
@ApiModel(description = "用户邀请徒弟的汇总信息")
public class UserInviteCollectDTO {

    /**
     * All counters are Integer wrappers, so any counter that is never set serializes as null
     * rather than 0.
     */
    @ApiModelProperty("总共邀请人数")
    private Integer total;
    @ApiModelProperty("今日邀请人数")
    private Integer todayTotal;
    @ApiModelProperty("昨日邀请人数")
    private Integer yesterdayTotal;
    @ApiModelProperty("一级徒弟人数")
    private Integer oneLevel;
    @ApiModelProperty("二级徒弟人数")
    private Integer twoLevel;
    @ApiModelProperty("潜在徒弟人数（建立邀请关系，但未登陆APP）")
    private Integer nonActivated;

    @ApiModelProperty("第一页数据，上拉分页需要调用分页接口获取")
    private PageWarper<UserInviteDTO> firstPage;
}
