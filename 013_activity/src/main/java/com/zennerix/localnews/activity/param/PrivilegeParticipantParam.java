/*
 * Paged query for the users the current user invited to one promotion; both ids are NotNull, so
 * validation rejects the request if either one is missing.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.newidea.component.vo.PageParam;
import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PrivilegeParticipantParam extends PageParam {

    @ApiModelProperty(value = "邀请人(当前用户)ID", required = true)
    @NotNull
    private Long userId;

    @ApiModelProperty(value = "活动ID", required = true)
    @NotNull
    private Long privilegeId;
}
