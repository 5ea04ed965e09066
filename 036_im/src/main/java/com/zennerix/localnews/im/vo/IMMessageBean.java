/*
 * Holds one instant message as a Lombok data object extending BaseBean, built through its builder
 * or through the no-argument constructor and setters.
 */
package com.zennerix.localnews.im.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * Equality and hash code include the inherited BaseBean fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class IMMessageBean extends BaseBean{
	private String msgId;
	private Long fromUserId;
	private Long toUserId;
	private String msgType;
	private String content;
	private String briefContent;
	private String parseContent;
	private String channelType;
	private Date msgTimestamp;
	private Integer sensitiveType;
	private String source;
	/**
	 * 群聊用户id
	 */
	private String groupUserIds;
}
