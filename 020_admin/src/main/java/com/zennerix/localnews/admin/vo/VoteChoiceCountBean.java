/*
 * Can be built with VoteChoiceCountBean.builder() or with the all-args constructor, whose
 * parameters follow field order: id, voteId, relationId, optionId, total.
 */
package com.zennerix.localnews.admin.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Number of choices an option of a vote received (b_vote_choice_count).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VoteChoiceCountBean {
    private Long id;
    private Long voteId;
    private Long relationId;
    private Long optionId;
    private Integer total;
}
