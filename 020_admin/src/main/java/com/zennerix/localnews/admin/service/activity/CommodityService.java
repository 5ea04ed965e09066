package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.param.CommodityParam;
import com.zennerix.localnews.admin.param.CommodityQueryParam;
import com.zennerix.localnews.admin.vo.CommodityBean;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * -服务类
 *
 */
public interface CommodityService {

    /**
     * 分页查询商品信息
     *
     * @param commodityParam 分页查询对象
     * @return PageWarper<CommodityBean>
     */
    PageWarper<CommodityBean> getCommodities(CommodityQueryParam commodityParam);

    /**
     * 新增商品
     *
     * @param commodityParam 商品对象
     * @return Message
     */
    Message save(CommodityParam commodityParam);

    /**
     * 修改商品
     *
     * @param commodityParam 对象
     * @return Message
     */
    Message modify(CommodityParam commodityParam);

    /**
     * 获取商品详情
     *
     * @param id 商品 id
     * @return CommodityBean
     */
    CommodityBean get(long id);

    /**
     * 修改商品上下架状态
     *
     * @param id 商品 id
     * @param up 上下架状态
     * @return Message
     */
    Message change(long id, int up);

    /**
     * 删除商品
     *
     * @param id 商品 id
     * @return Message
     */
    Message remove(long id);

    /**
     * 搜索与keyword相关的商品
     *
     * @param keyword 模糊查询条件
     * @return List
     */
    List<CommodityBean> getTopMatchCommodities(String keyword);

    /**
     * 执行兑换操作, 返回扣减后的库存
     *
     * @param id           商品 id
     * @param num          兑换的商品数量
     * @param commodityCos 商品 cos 抵扣总数
     * @return Message
     */
    Message execStoreDeduction(long id, int num, long commodityCos);

    /**
     * 归还库存
     *
     * @param id           商品 id
     * @param num          认为的库存数目
     * @param commodityNum 用户兑换的商品数量
     * @return Message
     */
    Message execStoreReturned(long id, int num, long commodityNum);
}
