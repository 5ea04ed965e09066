/*
 * Lombok holder of one carousel line: the winning user's id, nickname and head image, the award
 * title, and the time of winning.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import java.util.Date;

/**
 * One winner line of the lottery carousel
 */
@Data
@ApiModel(description = "One winner line of the lottery carousel")
public class LotteryCarouselDTO {
    private Long userId;
    private String nickName;
    private String headImg;
    private String awardTitle;
    private Date winnerTime;
}
