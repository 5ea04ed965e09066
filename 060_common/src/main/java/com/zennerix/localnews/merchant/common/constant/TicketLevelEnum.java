/*
 * Maps each ad distribution level to a number from 1 to 3 and an upper-case code.
 */
package com.zennerix.localnews.merchant.common.constant;

/**
 * @see  广告发放等级
 */
public enum TicketLevelEnum {
    CONFIGURE_LEVEL(1,"BANNER"),
    WEBSITE_LEVEL(2,"WEBSITE"),
    FORUM_TOPIC(3,"FORUMTOPIC"),

    ;

    /**
     * Both fields are set once in the constructor and have no setters.
     */
    private int num;
    private String code;

    TicketLevelEnum(int num,String code){
        this.num = num;
        this.code = code;
    }
    public int getNum() {
        return num;
    }

    public String getCode() {
        return code;
    }



}
