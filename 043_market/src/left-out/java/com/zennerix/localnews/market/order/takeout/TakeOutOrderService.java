package com.zennerix.localnews.market.order.takeout;

import com.zennerix.localnews.market.model.param.TakeOutJumpInfoParam;
import com.zennerix.localnews.market.model.param.UserIdParam;
import com.zennerix.localnews.market.model.vo.EleTaoWord;
import com.zennerix.localnews.market.model.vo.JumpInfo;
import com.zennerix.newidea.component.vo.ResponseJson;

/**
 * 外卖订单service接口
 */
public interface TakeOutOrderService {

    /**
     * 获取跳转地址
     */
    ResponseJson<JumpInfo> getJumpInfo(TakeOutJumpInfoParam param);

    /**
     * 获取淘口令
     */
    ResponseJson<EleTaoWord> getEleTaoWord(UserIdParam param);

}
