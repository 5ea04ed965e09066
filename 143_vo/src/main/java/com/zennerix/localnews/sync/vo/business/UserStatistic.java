/*
 * UserStatisticCalThread fills this for each user and writes it with updateUserStatistic.
 */
package com.zennerix.localnews.sync.vo.business;

import lombok.Data;

/**
 * Recomputed post and reply counts of one user.
 */
@Data
public class UserStatistic {

    private Long id;
    private Integer postNum;
    private Integer replyNum;
}
