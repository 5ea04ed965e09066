/*
 * Pairs integer codes with texts for the boss and employee notices sent after binding or
 * unbinding, and for the binding relation state, where 1 is bound and 0 unbound.
 */
package com.zennerix.localnews.merchant.common.constant;

public enum  MerchantMemberEnum {

    /**
     * 老板微信绑定成功，推送成功文案
     */
    PUSH_TOBOSS_SUCESSS(0,"绑定成功,推送老板"),

    /**
     * 老板微信绑定成功，推送成功
     */
    PUSH_TOEMPLOYEE_SUCESSS(1,"绑定成功,推送员工"),

    /**
     * 老板微信解绑成功,推送文案
     */
    PUSH_TOBOSS_FAIL(2,"解绑成功,推送老板"),

    /**
     * 老板微信解绑成功,推送文案
     */
    PUSH_TOEMPLOYEE_FAIL(3,"解绑成功,推送员工"),

    /**
     * 绑定中
     */
    RELATION_TYPE_YES(1,"绑定中"),

    /**
     * 解除绑定
     */
    RELATION_TYPE_NO(0,"解除绑定");

    private Integer type;

    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Notice codes 0 to 3 overlap relation codes 0 and 1, so compare constants, not bare types.
     */
    MerchantMemberEnum(Integer type, String desc){
        this.type = type;
        this.desc = desc;
    }
}
