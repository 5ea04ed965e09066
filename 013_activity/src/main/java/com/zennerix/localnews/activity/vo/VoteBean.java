/*
 * Stores the vote plugin settings: option and layout types, a DAY or MAX strategy for the poll
 * limit, and the open time window.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.Data;

/**
 * 投票插件(b_vote)
 */
@Data
public class VoteBean {

    private Long id;

    private String title;

    /** RADIO：单选，CHECKBOX：多选 */
    private String optionType;

    /** TEXT / IMG */
    private String layoutType;

    /** DAY / MAX */
    private String voteStrategy;

    /** 投票次数上限 */
    private Integer maxPoll;

    private Date startTime;

    private Date endTime;
}
