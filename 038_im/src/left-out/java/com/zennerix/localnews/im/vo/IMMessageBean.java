/*
 * Holds one instant message as a Lombok-generated mutable bean; outside this package it is built
 * with the builder or the no-arg constructor plus setters, since the all-args constructor is
 * package-private.
 */
package com.zennerix.localnews.im.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode(callSuper = true)
public class IMMessageBean extends BaseBean {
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

    private String groupUserIds;

}
