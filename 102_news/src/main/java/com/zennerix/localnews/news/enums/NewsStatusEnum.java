/*
 * Defines the states of a news item, each with a byte code and a display name. They cover
 * fetching, enabled and disabled, unpublished (-1) and deleted (-2), plus three review states.
 */
package com.zennerix.localnews.news.enums;

/**
 * 新闻状态，UNREVIEWED、REJECTED、AUDITED 为审核状态，与前面的状态共用编码
 */
public enum NewsStatusEnum {

    /**
     * 抓取中
     */
    FETCHING((byte) 0, "抓取中"),

    /**
     * 可用
     */
    ENABLE((byte) 1, "可用"),

    /**
     * 失效
     */
    DISABLE((byte) 2, "失效"),

    /**
     * 未发布
     */
    UNPUBLISHED((byte) -1, "未发布"),

    /**
     * 已删除
     */
    DELETE((byte) -2, "已删除"),

    /**
     * 未审核
     */
    UNREVIEWED((byte) 0, "未审核"),

    /**
     * 已拒绝
     */
    REJECTED((byte) 1, "已拒绝"),

    /**
     * 已审核
     */
    AUDITED((byte) 2, "已审核");

    /**
     * A code alone cannot pick one constant; for example, 1 belongs to both ENABLE and REJECTED,
     * so the field being read decides which meaning applies.
     */
    private Byte code;

    private String name;

    NewsStatusEnum(Byte code, String name) {
        this.code = code;
        this.name = name;
    }

    public Byte getCode() {
        return code;
    }

    /**
     * Mutates the shared constant, so a changed code applies everywhere the constant is used.
     */
    public void setCode(Byte code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
