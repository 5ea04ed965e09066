/*
 * Maps an order type and a profit type to the user-earnings category recorded for a commission.
 * Taobao-family and WST_ONE_COMMI orders split three ways by profit type, ELE splits two ways,
 * MEITUAN maps to one category, and any other order type yields null.
 */
package com.zennerix.localnews.market.util;

import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.user.enums.UserEarningsTypeEnum;

public class UserEarningsTypeUtils {

    /**
     * The constructor is private, so only the static method is used.
     */
    private UserEarningsTypeUtils() {}

    public static UserEarningsTypeEnum getEarningsTypeByProfitType(OrderTypeEnum orderType, ProfitTypeEnum profitType) {
        switch (orderType) {
            case ELE:
                // Any profit type other than PURCHASE, including SHARE, maps to the share
                // commission here, so ELE has no team branch.
                if (profitType == ProfitTypeEnum.PURCHASE) {
                    return UserEarningsTypeEnum.ELM_SELF_SELL_COMMISSION;
                } else {
                    return UserEarningsTypeEnum.ELM_SHARE_COMMISSION;
                }
            case TMALL:
            case TAOBAO:
            case JUHUASUAN:
                switch (profitType) {
                    case PURCHASE:
                        return UserEarningsTypeEnum.TB_SELF_SELL_COMMISSION;
                    case SHARE:
                        return UserEarningsTypeEnum.TB_SHARE_COMMISSION;
                    // Every profit type other than PURCHASE and SHARE falls to team commission;
                    // for example, (TAOBAO, SHARE) gives TB_SHARE_COMMISSION.
                    default:
                        return UserEarningsTypeEnum.TB_TEAM_COMMISSION;
                }
            case MEITUAN:
                return UserEarningsTypeEnum.MEITUAN_COMMISSION;
            case WST_ONE_COMMI:
                switch (profitType) {
                    case PURCHASE:
                        return UserEarningsTypeEnum.GOODS_SELF_SELL_COMMISSION;
                    case SHARE:
                        return UserEarningsTypeEnum.GOODS_SHARE_COMMISSION;
                    default:
                        return UserEarningsTypeEnum.GOODS_TEAM_COMMISSION;
                }
            // Callers must handle null for any order type not listed above.
            default: return null;
        }
    }
}
