/*
 * Categorizes profit entries as self-purchase, two levels of parent and content-parent rebates,
 * shares and service fees. Each code string equals its constant's name, so name() and getCode()
 * currently agree.
 */
package com.zennerix.localnews.market.model.enums;

public enum ProfitTypeEnum{

    PURCHASE("PURCHASE","自购"), // 自购
    PARENT("PARENT","上级返利"), // 专属返佣（直接上级）
    GRANDPARENT("GRANDPARENT","上上级返利"), // 专属返佣（上级的上级）
    CONTENT_PARENT("CONTENT_PARENT","内容上级返利"), // 专属返佣（内容直接上级）
    CONTENT_GRANDPARENT("CONTENT_GRANDPARENT","内容上上级返利"), // 专属返佣（内容上级的上级）
    SHARE("SHARE","分享收益"), // 分享收益，在不同用户绑定不同社区的时候 出现自己分享其他发布者的商品，获得分享收益
    SERVICE("SERVICE","服务费"); // 服务费收入

    //枚举标识
    private String code;
    //描述
    private String des;

    ProfitTypeEnum(String code,String des){
        this.code  = code;
        this.des = des;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }
}
