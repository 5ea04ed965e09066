package com.zennerix.localnews.merchant.service.goods;

import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsManageQueryParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsOfflineParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsUpdateParam;
import com.zennerix.localnews.merchant.vo.goods.activity.MemberDayGoodsSubTypeVO;
import com.zennerix.localnews.merchant.vo.goods.manage.MemberDayGoodsDetailVO;
import com.zennerix.localnews.merchant.vo.goods.manage.MemberDayGoodsManageVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 权益商品接口
 *
 */
public interface MemberDayGoodsManageService {

    /**
     * 会员天商品列表
     * @param param
     * @return
     */
    PageWarper<MemberDayGoodsManageVO> getMemberDayGoodsList(MemberDayGoodsManageQueryParam param);

    /**
     * 查询会员天商品详情
     * @param goodsId
     * @return
     */
    MemberDayGoodsDetailVO queryGoods(Long goodsId);

    /**
     * 创建会员日商品
     * @param param
     * @return
     */
    Message create(@RequestBody @Validated MemberDayGoodsCreateParam param);

    /**
     * 修改会员日商品
     * @param param
     * @return
     */
    Message update(@RequestBody @Validated MemberDayGoodsUpdateParam param);

    /**
     * 商品下架
     * @param param
     * @return
     */
    Message offline(@RequestBody @Validated MemberDayGoodsOfflineParam param);

    /**
     * 获取权益商品二级分类
     * @return
     */
    List<MemberDayGoodsSubTypeVO> getSubType();

}
