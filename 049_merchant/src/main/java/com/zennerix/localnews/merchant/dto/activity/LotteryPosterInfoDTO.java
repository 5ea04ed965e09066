/*
 * Serializable Lombok data for a winner poster. It holds the winner record and phase ids, the
 * phase number and title, an image, the winner's nickname, head image and code, and the win time.
 */
package com.zennerix.localnews.merchant.dto.activity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LotteryPosterInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long winnerRecordId;
    private Long phaseId;
    private Integer phaseNum;
    private String title;
    private String img;
    private String nickName;
    private String headImg;
    /**
     * A String here, while LotteryWinnerEntity stores code as an Integer.
     */
    private String code;
    private Date winnerTime;


}
