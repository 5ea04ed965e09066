/*
 * Defines three user restriction kinds, each pairing a numeric code (0 to 2) with a Chinese label:
 * private chat ban, blacklisting, recommendation down-weighting.
 */
package com.zennerix.localnews.admin.enums;

public enum BlockUserTypeEnum {

    CHAT_LIMIT(0, "禁止私聊"),
    BLOCK_LIMIT(1, "拉黑"),
    RECOMMEND_LIMIT(2, "推荐降权");

    /**
     * Each constant has a distinct code; no lookup from code to constant is defined here.
     */
    private Integer blockType;

    private String desc;

    BlockUserTypeEnum(Integer blockType, String desc) {
        this.blockType = blockType;
        this.desc = desc;
    }

    public Integer getBlockType() {
        return blockType;
    }

    public void setBlockType(Integer blockType) {
        this.blockType = blockType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
