/*
 * Serializable Lombok row of one participation. It records the user's id, nickname, head image and
 * phone, the phase, lottery and award ids, the source, user type and status codes, the code and
 * creation time.
 */
package com.zennerix.localnews.merchant.entity.lottery;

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
public class LotteryParticipatorEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;

    /**
     * A String code, matching the String code in UserJoinCodeDTO.
     */
    private String code;

    private Long userId;

    private String nickName;

    private String headImg;

    private Long phaseId;

    private Long lotteryId;

    private Integer source;

    private Integer userType;

    private Integer status;

    private String phone;

    private Long id;

    private Long awardId;

}
