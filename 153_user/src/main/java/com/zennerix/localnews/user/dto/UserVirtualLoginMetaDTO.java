/*
 * Lombok-generated data holder that Swagger documents as the metadata returned after a virtual
 * account logs in, pairing the user's info with a status code, a first-login flag and
 * virtual-account details.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@ApiModel(description = "马甲号登录成功后的元数据显示")
public class UserVirtualLoginMetaDTO {

    @ApiModelProperty("登录状态编码，512：用户需要进行手机号码绑定")
    private int code;

    @ApiModelProperty("登录的用户信息")
    private UserInfoDTO user;

    @ApiModelProperty("是否首次登录")
    private boolean isFirstLogin;

    @ApiModelProperty("马甲号管理员ID")
    private Long virtualAdminId;

    @ApiModelProperty("是否是马甲号")
    private Boolean isVirtualUser;

    /**
     * Sets only the user, so code stays 0 and isFirstLogin false, while virtualAdminId and
     * isVirtualUser stay null until a setter fills them.
     */
    public UserVirtualLoginMetaDTO(UserInfoDTO user) {
        this.user = user;
    }

    public UserVirtualLoginMetaDTO(int code, UserInfoDTO user, boolean isFirstLogin) {
        this.code = code;
        this.user = user;
        this.isFirstLogin = isFirstLogin;
    }

    /**
     * Lombok names this boolean field's getter isFirstLogin(), which bean tools read as
     * firstLogin, so this getter adds a property named isFirstLogin.
     */
    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }
}
