/*
 * Bundles a user's profile, earnings, team and jump-link data into one Lombok @Data bean, which
 * Swagger documents as the response for off-site official-account personal info.
 */
package com.zennerix.localnews.user.dto.officialAccount;

import com.zennerix.localnews.user.model.vo.talent.TalentGroupInfoVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("站外公众号获取个人信息")
public class OfficialAccountsUserInfoDTO {

    @ApiModelProperty("用户信息")
    private UserInfoDTO userInfo;

    @ApiModelProperty("收益信息")
    private UserEarningsDTO earningsInfo;

    @ApiModelProperty("团队信息")
    private TalentGroupInfoVO teamInfo;

    @ApiModelProperty("跳转链接信息")
    private UserJumpLinkInfoDTO userJumpLinkInfo;

    /**
     * Boxed Integer, so the level can be left null when unset.
     */
    @ApiModelProperty("达人信息")
    private Integer talentLevel;

}
