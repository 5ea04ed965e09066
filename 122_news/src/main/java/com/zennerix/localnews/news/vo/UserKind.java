/*
 * Row that UserKindMapper.batchInsert writes; userKindId is the row's own id, separate from
 * kindId.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * A channel a user subscribed to, at its place in the user's channel list.
 */
@Data
public class UserKind {
    private Long userKindId;
    private Long userId;
    private Long kindId;
    private Integer sortNo;
}
