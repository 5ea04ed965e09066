/*
 * Kinds of restriction placed on a user, each with an Integer code from 0 to 5 and a Chinese
 * description. The codes follow declaration order, so ordinal() equals blockType.
 */
package com.zennerix.localnews.admin.enums;

/**
 * Block Type: 0=禁止私聊   1=拉黑  2=推荐降权
 */
public enum BlockUserTypeEnum {
	/**
	 * 0=禁止私聊   1=拉黑  2=推荐降权
	 */
	CHAT_LIMIT(0, "禁止私聊"),
	BLOCK_LIMIT(1,"拉黑"),
	RECOMMEND_LIMIT(2, "推荐降权"),
	FORBID_COMMENT(3, "禁止评论"),

    FORBID_POST(4, "禁止发帖"),

    FORBID_NOTE(5, "禁止发小纸条"),
	;

	private Integer blockType;
	private String desc;

	BlockUserTypeEnum(Integer blockType, String desc) {
		this.blockType = blockType;
		this.desc = desc;
	}

	public Integer getBlockType() {
		return blockType;
	}

	/**
	 * Setters alter the constant for every user of the enum.
	 */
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
