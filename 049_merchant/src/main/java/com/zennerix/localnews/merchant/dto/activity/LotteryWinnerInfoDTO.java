/*
 * Lombok holder of a phase winner: user id, nickname, head image, the code as a String, joinTimes
 * and the win time.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import java.util.Date;

/**
 * Winner of a lottery phase
 */
@Data
@ApiModel(description = "Winner of a lottery phase")
public class LotteryWinnerInfoDTO {
    private Long userId;
    private String nickName;
    private String headImg;
    private String code;
    private Integer joinTimes;
    private Date winnerTime;
}
