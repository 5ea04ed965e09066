package com.zennerix.localnews.merchant.service.goods;

import com.zennerix.localnews.merchant.dto.goods.GoodLotteryManageDTO;
import com.zennerix.localnews.merchant.dto.goods.GoodsSampleListDTO;
import com.zennerix.localnews.merchant.dto.goods.MerchantAllGoodsDTO;
import com.zennerix.localnews.merchant.param.GoodsIdManageParamFail;
import com.zennerix.localnews.merchant.param.goods.GoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.GoodsIdManageParam;
import com.zennerix.localnews.merchant.param.goods.GoodsPosterParam;
import com.zennerix.localnews.merchant.param.goods.GoodsSampleListParam;
import com.zennerix.localnews.merchant.param.goods.GoodsUpdateManageParam;
import com.zennerix.localnews.merchant.param.goods.ManageGoodsListParam;
import com.zennerix.localnews.merchant.param.goods.updateGoodsSampleParam;
import com.zennerix.localnews.merchant.vo.goods.GoodsListVo;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Back-office goods management, kept apart from the merchant-side GoodsService operations.
 */
public interface GoodsManageService {

    /**
     * 获取样品列表
     *
     * @param param 商品样品入参
     * @return 返回样品列表
     */
    PageWarper<GoodsSampleListDTO> getGoodsSampleList(GoodsSampleListParam param);

    /**
     * 修改样品
     *
     * @param param 修改样品入参
     * @return flg
     */
    Message updateGoodsSample(updateGoodsSampleParam param);

    /**
     * 查询商品列表
     *
     * @param param 商品查询入参
     * @return 商品列表
     */
    PageWarper<GoodsListVo> getMerchantList(ManageGoodsListParam param);

    /**
     * Marks the goods named in the parameter as passing audit; the failing case goes through
     * auditFail with its own parameter type.
     */
    Message auditSuccess(GoodsIdManageParam goodsIdManageParam);

    /**
     * 审核不通过
     *
     * @param bean 审核失败请求
     * @return 状态信息
     */
    Message auditFail(GoodsIdManageParamFail bean);

    /**
     * 根据商品id查询商品
     *
     * @param goodsId 商品id
     * @return 商品集合
     */
    Message queryGoods(Long goodsId);

    /**
     * 创建商品
     *
     * @param goodsCreateParam 创建商品参数
     * @return 消息通知
     */
    Message create(GoodsCreateParam goodsCreateParam);


    /**
     * 修改商品
     *
     * @param param 商品查询入参
     * @return 商品结果
     */
    Message update(GoodsUpdateManageParam param);

    /**
     * 保存海报
     *
     * @param param 保存海报入参
     * @return 消息通知
     */
    Message saveOrUpdateGoodsPoster(GoodsPosterParam param);

    /**
     * 根据名称匹配商品
     *
     * @param content 商品名称
     * @return 商品id和名称
     */
    List<GoodLotteryManageDTO> matchGoodsByName(String content);

    /**
     * 全部商品入参
     *
     * @param merchantId 商户id
     * @param category   商品类型
     * @return 商品集合
     */
    List<MerchantAllGoodsDTO> allGoods(Long merchantId, Integer category);
}
