package com.zennerix.localnews.market.order.group;

import com.zennerix.localnews.market.model.param.MerchantH5OrderParam;
import com.zennerix.localnews.market.model.param.MerchantManageOrderParam;
import com.zennerix.localnews.market.model.vo.GroupOrderInfoFacadeVO;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.web.bind.annotation.RequestParam;

/**
 * Facade over group-buy order queries for merchants; every method here is a read and none changes
 * order state.
 */
public interface GroupOrderInfoFacadeService {

    /**
     * 根据订单号获取商家订单信息
     *
     * @param orderId 订单号
     * @return 返回商家信息
     */
    GroupOrderInfoFacadeVO getSomeInfoById(Long orderId);

    /**
     * 判断用户是否下过单
     *
     * @param goodsId
     * @param operatorId
     * @return
     */
    Integer hasUserOrder(@RequestParam(value = "goodsId") Long goodsId, @RequestParam(value = "userId") Long operatorId);

    /**
     * 分页查询商家订单信息 订单列表
     *
     * @param param 参数
     * @return 分页数据
     */
    PageWarper<GroupOrderInfoFacadeVO> merchantOrderList(MerchantH5OrderParam param);

    /**
     * APP端 商家管理订单列表
     *
     * @param param 入参
     * @return 数据
     */
    PageWarper<GroupOrderInfoFacadeVO> getManagePageListOrder(MerchantManageOrderParam param);
}
