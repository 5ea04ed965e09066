/*
 * Dispatches earnings records to display strategies. Every EarningsShowTypeStrategy bean is
 * injected as a list and indexed by its getType value. Each record's raw earnings type is then
 * mapped to a show type to pick the strategy that builds its view object.
 */
package com.zennerix.localnews.user.earnings.strategy;

import com.zennerix.localnews.user.enums.EarningsCashShowTypeEnum;
import com.zennerix.localnews.user.model.vo.earnings.UserEarningsListVO;
import com.zennerix.localnews.user.vo.UserEarnings;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class EarningsShowContextProcess {

    /**
     * 处理策略容器
     */
    private HashMap<Integer,EarningsShowTypeStrategy> strategyMap;

    public EarningsShowContextProcess(List<EarningsShowTypeStrategy> strategies) {
        // Capacity is sized so the default 0.75 load factor never forces a resize: for example, 5
        // strategies give (int)(5/0.75)+1 = 7. If two strategies share a type, the later one in
        // the list replaces the earlier.
        strategyMap = new HashMap((int)(strategies.size() / 0.75f) + 1);
        strategies.forEach(entity ->{
            EarningsShowTypeStrategy strategy = strategyMap.put(entity.getType(),entity);
        });
    }

    /**
     * 根据不同策略初始化不同创建实体
     */
    public UserEarningsListVO initUserEarningsVO(UserEarnings userEarnings){
        Integer showType = EarningsCashShowTypeEnum.getShowType(userEarnings.getEarningsType());
        if(showType==null){
            // When the earnings type maps to no show type, no strategy runs and the view object
            // gets cash show type 1 with no seller fields.
            return UserEarningsListVO.builder().cashShowType(1).build();
        }
        return strategyMap.get(showType).initUserEarningsVO(userEarnings);
    }
}
