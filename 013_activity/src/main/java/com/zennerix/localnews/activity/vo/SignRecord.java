/*
 * Stores one user's sign-in on a date, with the streak day, the reward, the make-up flag and the
 * area.
 */
package com.zennerix.localnews.activity.vo;

import com.zennerix.localnews.common.vo.IUserIdSharding;
import java.util.Date;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 签到记录(b_sign_record，按userId分表)
 */
@Data
@NoArgsConstructor
public class SignRecord implements IUserIdSharding {

    private Long id;

    private Long userId;

    /** 签到日期 */
    private Date signDate;

    /** 连续签到天数 */
    private Integer signDay;

    /** 签到奖励 */
    private Long signReward;

    /** 是否补签 */
    private Boolean fillSign;

    /** 签到地区 */
    private String areaCode;

    /** 签到列表中的签到标志(不入库) */
    private Boolean signFlag;

    /**
     * Builds a storable record from every persisted column; signFlag stays null here because it
     * serves only the sign-in list and is not saved.
     */
    public SignRecord(Long id, Long userId, Date signDate, Integer signDay, Long signReward, Boolean fillSign,
                      String areaCode) {
        this.id = id;
        this.userId = userId;
        this.signDate = signDate;
        this.signDay = signDay;
        this.signReward = signReward;
        this.fillSign = fillSign;
        this.areaCode = areaCode;
    }
}
