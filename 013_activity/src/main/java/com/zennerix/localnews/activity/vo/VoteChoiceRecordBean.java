/*
 * Stores one vote a user cast, keyed by the same vote, relation and option ids as
 * VoteChoiceCountBean, with the voting time.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户投票记录(b_vote_choice_record)
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VoteChoiceRecordBean {

    private Long id;

    private Long voteId;

    private Long relationId;

    private Long optionId;

    private Long userId;

    private Date createTime;
}
