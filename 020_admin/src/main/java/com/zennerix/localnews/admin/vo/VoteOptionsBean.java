/*
 * Plain data. Lombok's @Data generates a getter and a setter for each field, such as getOrder and
 * setOrder.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

import java.util.Date;

/**
 * One option of a vote (b_vote_options).
 */
@Data
public class VoteOptionsBean {
    private Long id;
    private Long voteId;
    private String text;
    private String imgUrl;
    private Integer order;
    private Byte deleteFlag;
    private Date deleteTime;
    private Long deleteUserId;
}
