/*
 * Defines one vote-limit rule: granting an extra vote chance, casting a vote, and filling a vote
 * detail's button state from the user's counters. Implementations are told apart by the flag that
 * name returns.
 */
package com.zennerix.localnews.activity.vote.strategy;

import com.zennerix.localnews.activity.dto.VoteDetailDTO;
import com.zennerix.localnews.activity.param.VoteParam;
import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.newidea.component.vo.Message;

public interface IVoteStrategy {

    /**
     * 新增投票次数
     * @param detail
     * @param param
     * @return
     */
    Message addTime(VoteDetailDTO detail, VotePinParam param);

    /**
     * 投票
     * @param detail
     * @param param
     * @return
     */
    Message vote(VoteDetailDTO detail, VoteParam param);

    /**
     * 处理投票data
     * @param voteDetailDTO
     * @param param
     */
    void deal(VoteDetailDTO voteDetailDTO, VotePinParam param);

    /**
     * 获取策略标志位
     * @return
     */
    String name();
}
