package com.zennerix.localnews.merchant.service.goods;

import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.dto.goods.CollectionListDTO;
import com.zennerix.localnews.merchant.dto.goods.MerchantGoodsInfoDTO;
import com.zennerix.localnews.merchant.param.goods.AuditByUserParam;
import com.zennerix.localnews.merchant.param.goods.CollectionListParam;
import com.zennerix.localnews.merchant.param.goods.GoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.GoodsIdParam;
import com.zennerix.localnews.merchant.param.goods.GoodsLikeParam;
import com.zennerix.localnews.merchant.param.goods.GoodsUpdateParam;
import com.zennerix.localnews.merchant.param.goods.QueryAllGoodsParam;
import com.zennerix.localnews.merchant.param.goods.QueryGoodsParam;
import com.zennerix.localnews.merchant.param.goods.ShelfByUserParam;
import com.zennerix.localnews.merchant.param.goods.SortParam;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsListVo;
import com.zennerix.localnews.merchants.dto.MerchantWorkGoodsDTO;
import com.zennerix.localnews.merchant.vo.MerchantInfoSimpleVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Merchant-side goods operations. Stock is changed through stockGoods or stockGoodsV2 and given
 * back through returnGoodsNumV2, so callers that take stock with one pair should return it with
 * the matching pair.
 */
public interface GoodsService {
    /**
     * 创建商品
     *
     * @param param 创建商品参数
     * @return 消息通知
     */
    Message create(GoodsCreateParam param);

    /**
     * 减库存
     *
     * @param goodsId 商品id
     * @param skuId   sku规格Id
     * @param num     数量
     * @return 商品信息
     */
    Boolean stockGoods(Long goodsId, Long skuId, Integer num);

    /**
     * 修改商品
     *
     * @param param 商品查询入参
     * @return 商品结果
     */
    Message update(GoodsUpdateParam param);

    /**
     * 商户用户端 查询商品
     *
     * @param param 商品查询入参
     * @return 商品结果
     */
    Message query(QueryGoodsParam param);

    /**
     * 查询所有商品
     *
     * @param param 查询所有商品参数
     * @return 消息通知
     */
    PageWarper<MerchantGoodsListVo> queryGoodsListAll(QueryAllGoodsParam param);

    /**
     * 查询所有商品个数
     *
     * @param merchantId 商铺Id
     * @return 消息通知
     */
    Message queryAllGoodsSum(Long merchantId);

    /**
     * 删除商品或服务
     *
     * @param param 商品Id
     * @return 消息通知
     */
    Message delete(GoodsIdParam param);

    /**
     * 商品或服务设置上架
     *
     * @param param 修改商品或服务参数
     * @return 消息通知
     */
    Message shelf(ShelfByUserParam param);

    /**
     * 用户审核商品
     *
     * @param param 用户id
     * @return 审核结果
     */
    Message auditByUser(AuditByUserParam param);

    /**
     * 查询商品列表
     *
     * @param param 商品id
     * @return 商品列表
     */
    Message queryGoodsList(Long param);

    /**
     * 示例商品
     *
     * @param param 商品id
     * @return 商品
     */
    Message queryExampleGoods(Long param);

    /**
     * 商品排序
     *
     * @param param 排序参数
     * @return 排序后的商品
     */
    Message sort(SortParam param);

    /**
     * 喜欢商品
     *
     * @param param 用户id
     * @return 商品标签
     */
    Message collection(GoodsLikeParam param);

    /**
     * 收藏列表
     *
     * @param param 用户id
     * @return 收藏列表分页显示
     */
    PageWarper<CollectionListDTO> collectionList(CollectionListParam param);

    /**
     * 查询商品
     *
     * @param goodsId 商品id
     * @param userId  用户id
     * @return 商品
     */
    MerchantGoodsInfoDTO getByGoodsId(Long goodsId, Long userId);

    /**
     * 获取商家信息
     *
     * @param merchantId 商家id
     * @return 商家信息
     */
    Message getMerchantInfo(Long merchantId);

    /**
     * 商品全部下架
     *
     * @param merchantId 商家id
     */
    void shelfDownAllGoods(Long merchantId);

    /**
     * 查询营业中的商品
     */
    List<MerchantWorkGoodsDTO> queryWorkGoods(Long merchantId);

    /**
     * 根据商品id查询商品简单商家信息
     *
     * @param goodsId
     * @return
     */
    MerchantInfoSimpleVO getSimpleMerchantInfoByGoodsId(Long goodsId);

    /**
     * 判断商品是否在自己区域购买
     *
     * @param goodsId 商品id
     * @return
     */
    Message judgeGoodsBuy(Long goodsId);

    /**
     * 根据商品id查询商品行业id
     *
     * @param goodsId 商品id
     * @return
     */
    Integer getGoodsCategoryType(Long goodsId);

    /**
     * 根据商品id 规格sku id 查询商品佣金和自赚金额
     *
     * @param goodsId
     * @param skuId
     * @param isMember
     * @return
     */
    GoodsCommissionDTO getCommission(Long goodsId, Long skuId, Boolean isMember);

    /**
     * 判断商品规格库存是否充足，如果开启sku库存，下单成功则扣库存，失败则返回明细错误信息
     * @return
     */
    Message stockGoodsV2(Long goodsId, Long skuId, Integer num);

    /**
     * 如果开启sku的库存，返还库存给具体sku中 ,返还到商品数量上
     * @param goodsId
     * @param skuId
     * @param num
     * @return
     */
    Message returnGoodsNumV2(Long goodsId, Long skuId, Integer num);

    /**
     * 获取商家商品剩余数量
     * @param merchantId 商家id
     * @return
     */
    Integer getStoreNum(Long merchantId);

    /**
     * 检查商品能否按数量购买
     */
    Message checkGoodsStatus(Long goodsId, Long specsId, Integer num, Long userId);
}
