/*
 * Shows the home page pop-up advert when the advert service returns any for the user: beforeFilter
 * tags key ADVERT_POP and defers to the default strategy, filter queries INDEX_POP_WINDOW adverts,
 * and afterFilter runs the strategy's cache step.
 */
package com.zennerix.localnews.thirdparty.service.popinstance.impl;

import com.zennerix.localnews.thirdparty.constant.AdvertTypeEnum;
import com.zennerix.localnews.thirdparty.dto.AdvertDTO;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.AdvertService;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.localnews.thirdparty.service.popstrategy.PopStrategy;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class AdvertPop extends AbstractPop {

    @Autowired
    private AdvertService advertService;

    @Autowired
    @Qualifier("popDefaultStrategy")
    private PopStrategy popStrategy;

    /**
     *
     * @param context 入口参数
     * @return
     *      true:命中
     *      false:不命中
     */
    @Override
    public boolean filter(PopContext context) {
        HomeWindowParam homeWindowParam = context.getHomeWindowParam();
        // INDEX_POP_WINDOW's code 1 is cast to byte; the enum's codes go no higher than 17, so the
        // cast keeps the value.
        List<AdvertDTO> advertDTOList = advertService.queryAdByType((byte) AdvertTypeEnum.INDEX_POP_WINDOW.getType(), homeWindowParam.getAreaCode(), homeWindowParam.getUserId(), homeWindowParam);
        // CollectionUtils.isNotEmpty treats a null list like an empty one, so either result leaves
        // the context unmatched.
        if (CollectionUtils.isNotEmpty(advertDTOList)) {
            HomeWindowDTO homeWindowDTO = new HomeWindowDTO();
            homeWindowDTO.setAdvertDTOList(advertDTOList);
            // The whole advert list goes to the client under type 10003, with no URL set.
            homeWindowDTO.setType(10003);
            context.setHomeWindowDTO(homeWindowDTO);
            return true;
        }
        return false;
    }

    @Override
    boolean beforeFilter(PopContext context) {
        // Unlike the daily and once pops, this sets no "num", so any "num" already in a shared
        // param map stays in place when judge runs.
        context.getParamMap().put("key", "ADVERT_POP");
        return popStrategy.judge(context);
    }

    @Override
    void afterFilter(PopContext context) {
        popStrategy.cache(context);
    }
}
