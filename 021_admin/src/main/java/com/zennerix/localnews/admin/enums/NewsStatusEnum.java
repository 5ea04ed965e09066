/*
 * Pairs each news status with a byte code and a label. Publish, fetch and review states share one
 * small code space, so a code means nothing without knowing which dimension it belongs to.
 */
package com.zennerix.localnews.admin.enums;

public enum NewsStatusEnum {
    //0~2 同时用于抓取状态与审核状态，-1表示未发布，-2表示已删除
    FETCHING((byte) 0, "抓取中"),
    ENABLE((byte) 1, "可用"),
    DISABLE((byte) 2, "失效"),
    UNPUBLISHED((byte) -1, "未发布"),
    DELETE((byte) -2, "已删除"),
    /**
     * UNREVIEWED, REJECTED and AUDITED reuse the codes 0, 1 and 2 of FETCHING, ENABLE and DISABLE.
     * A lookup by code alone cannot tell them apart.
     */
    UNREVIEWED((byte) 0, "未审核"),
    REJECTED((byte) 1, "已拒绝"),
    AUDITED((byte) 2, "已审核");

    private Byte code;
    private String name;

    private NewsStatusEnum(Byte code, String name) {
        this.code = code;
        this.name = name;
    }

    public Byte getCode() {
        return this.code;
    }

    /**
     * Enum constants are JVM-wide singletons, so this setter changes the code everywhere the
     * constant is used.
     */
    public void setCode(Byte code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
