/*
 * Predefined merchant roles that pair a numeric role code and display name with the permission
 * codes they grant; getRole maps a stored code back to its role.
 */
package com.zennerix.localnews.merchant.security.enums;

import java.util.Objects;

/**
 * 商户角色预定义
 */
public enum MerchantRoleEnum {

    /**
     * Each role gets every MerchantAuthCodeEnum value, so a new permission constant reaches both
     * roles.
     */
    MEMBER_ROLE_BOSS(0, "老板", MerchantAuthCodeEnum.values()),
    MEMBER_ROLE_EMPLOYEE(1, "员工", MerchantAuthCodeEnum.values());

    private Integer roleCode;
    private String roleName;
    private MerchantAuthCodeEnum[] authCodes;

    public Integer getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public MerchantAuthCodeEnum[] getAuthCodes() {
        return authCodes;
    }

    MerchantRoleEnum(Integer roleCode, String roleName, MerchantAuthCodeEnum... authCodes) {
        this.roleCode = roleCode;
        this.roleName = roleName;
        this.authCodes = authCodes;

        // A null varargs array becomes an empty one, so getAuthCodes never returns null.
        if (this.authCodes == null) {
            this.authCodes = new MerchantAuthCodeEnum[0];
        }
    }

    public static MerchantRoleEnum getRole(Integer roleCode) {
        for (MerchantRoleEnum value : values()) {
            if (Objects.equals(value.getRoleCode(), roleCode)) {
                return value;
            }
        }

        // Reached for a null code or an unknown one such as 2, because no role's code is null.
        return null;
    }
}
