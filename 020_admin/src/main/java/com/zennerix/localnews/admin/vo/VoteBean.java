/*
 * Lombok's @Data generates accessors and an equals and hashCode over all fields, options included.
 * Two votes with the same id but different options are therefore not equal.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * A vote (b_vote) as the admin console edits it, with its options.
 */
@Data
public class VoteBean {
    private Long id;
    private String title;
    private String optionType;
    private String layoutType;
    private String voteStrategy;
    private Integer maxPoll;
    private Date startTime;
    private Date endTime;
    private Date createTime;
    private Long creator;
    private Byte deleteFlag;
    private Date deleteTime;
    private Long deleteUserId;
    private List<VoteOptionsBean> options;
}
