/*
 * Stores one option of a vote, shown as text or image and ordered by sort.
 */
package com.zennerix.localnews.activity.vo;

import lombok.Data;

/**
 * 投票选项(b_vote_options)
 */
@Data
public class VoteOptionsBean {

    private Long id;

    private Long voteId;

    private String text;

    private String imgUrl;

    private Integer sort;
}
