/*
 * Maps post display and moderation states to byte codes 1 through 7, each with a label. Every code
 * is distinct, so a reverse lookup by code is unambiguous.
 */
package com.zennerix.localnews.admin.enums;

public enum  PostStatusEnum {

    ENABLE((byte)1,"正常显示"),
    UN_REVIEWED((byte)2,"审核中"),
    REJECTED((byte)3,"已拒绝"),
    USER_DELETE((byte)4,"用户删除"),
    LANDLORD((byte)5,"仅自己可见"),
    LOCAL_SHIELD((byte)6,"本地圈屏蔽"),
    ADMIN_DELETE((byte)7,"运营删除");

    /**
     * Primitive byte, so getCode never returns null, unlike the Byte code in NewsStatusEnum.
     */
    private byte code;

    private String name;

    PostStatusEnum(byte code,String name){
        this.code = code;
        this.name = name;
    }

    public byte getCode() {
        return code;
    }

    /**
     * This setter mutates the shared constant for the whole JVM.
     */
    public void setCode(byte code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
