/*
 * Int codes for how a VIP was obtained: 0 paid, 1 activated, 3 set by an administrator; no
 * constant uses 2.
 */
package com.zennerix.localnews.admin.enums;

/**功能描述: 枚举-激活VIP类型
 */
public enum ActivationVipTypeEnum {
    /**
     * 购买
     */
    PAY(0),

    /**
     * 激活
     */
    ACTIVATION(1),

    /**
     * 管理手动设置
     */
    MANAGE_SET(3);

    private int type;

    ActivationVipTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
