/*
 * Records that one user visited another on a given date and time, with both users' nickname, head
 * image and sex copied beside their ids, plus an isVest flag.
 */
package com.zennerix.localnews.user.vo;

import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserVisit {
    private Long userId;
    private Long visitUserId;
    private LocalDate visitDate;
    private LocalDateTime visitTime;
    private Byte isVest;
    private String userNickname;
    private String userHeadImg;
    private Byte userSex;
    private String visitUserNickname;
    private String visitUserHeadImg;
    private Byte visitUserSex;
}
