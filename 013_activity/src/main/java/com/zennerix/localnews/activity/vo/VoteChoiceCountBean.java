/*
 * Stores the vote tally for one option, keyed by vote id, related business id and option id;
 * Lombok's builder allows one-call creation.
 */
package com.zennerix.localnews.activity.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 投票选项得票统计(b_vote_choice_count)，按投票插件+关联业务+选项统计
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VoteChoiceCountBean {

    private Long voteId;

    private Long relationId;

    private Long optionId;

    private Integer total;
}
