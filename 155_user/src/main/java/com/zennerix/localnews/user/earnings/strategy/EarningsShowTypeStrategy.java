/*
 * Base type for earnings display strategies. Each subclass builds the initial list view object for
 * a record and reports the show type key under which EarningsShowContextProcess registers it.
 */
package com.zennerix.localnews.user.earnings.strategy;

import com.zennerix.localnews.user.model.vo.earnings.UserEarningsListVO;
import com.zennerix.localnews.user.vo.UserEarnings;

import org.springframework.stereotype.Component;

@Component
public abstract class EarningsShowTypeStrategy {

    /**
     * 根据收益记录初始化展示对象
     */
    public abstract UserEarningsListVO initUserEarningsVO(UserEarnings userEarnings);

    /**
     * 返回对应处理类型处理的枚举类型
     * @return 处理类型的枚举类型
     */
    public abstract Integer getType();
}
