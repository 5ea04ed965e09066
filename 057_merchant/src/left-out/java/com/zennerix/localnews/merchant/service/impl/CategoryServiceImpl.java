/*
 * Creates merchant categories and mirrors each one as a goods sample row. create inserts the
 * category, then passes its id and name to after, which writes the matching sample row.
 * synchronizeGoodsData writes one sample row for every stored category. Both mapper fields are
 * injected through the Lombok all-args constructor.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.zennerix.localnews.merchant.domain.MerchantCategoryMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsSampleMapper;
import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.merchant.param.CategoryCreateParam;
import com.zennerix.localnews.merchant.service.CategoryService;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsSampleVO;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@AllArgsConstructor
public class CategoryServiceImpl implements CategoryService {

    private MerchantCategoryMapper merchantCategoryMapper;
    private MerchantGoodsSampleMapper merchantGoodsSampleMapper;

    @Override
    public Message create(CategoryCreateParam categoryCreateParam) {
        // Only the VIP price and name come from the parameter; the parent id is fixed at 0L and
        // the creation time is now.
        MerchantCategoryEntity merchantCategoryEntity = new MerchantCategoryEntity();
        merchantCategoryEntity.setVipPrice(categoryCreateParam.getVipPrice());
        merchantCategoryEntity.setCatName(categoryCreateParam.getCatName());
        merchantCategoryEntity.setCreateTime(new Date());
        merchantCategoryEntity.setParentId(0L);
        merchantCategoryMapper.insertSelective(merchantCategoryEntity);
        // The id is read after insertSelective, so the sample row links to the new category only
        // when the insert sets the generated key on the entity.
        after(merchantCategoryEntity.getId(), categoryCreateParam.getCatName());
        return Message.build(true);
    }

    /**
     * Copies the category id and name into a new sample row stamped with the current time.
     */
    @Async
    public void after(Long categoryId, String catName) {
        MerchantGoodsSampleVO merchantGoodsSampleVO = new MerchantGoodsSampleVO();
        merchantGoodsSampleVO.setCategoryId(categoryId);
        merchantGoodsSampleVO.setCatName(catName);
        merchantGoodsSampleVO.setCreateTime(new Date());
        merchantGoodsSampleMapper.insertSelective(merchantGoodsSampleVO);
    }

    @Override
    public Message synchronizeGoodsData() {
        List<MerchantCategoryEntity> merchantCategoryEntities = merchantCategoryMapper.selectAll();
        if (!CollectionUtils.isEmpty(merchantCategoryEntities)) {
            // Each call inserts a fresh sample row per category without checking for existing
            // ones, so two calls give two rows per category; an empty table inserts nothing and
            // still reports success.
            merchantCategoryEntities.forEach(merchantCategoryEntity -> {
                MerchantGoodsSampleVO merchantGoodsSampleVO = new MerchantGoodsSampleVO();
                merchantGoodsSampleVO.setCatName(merchantCategoryEntity.getCatName());
                merchantGoodsSampleVO.setCategoryId(merchantCategoryEntity.getId());
                merchantGoodsSampleVO.setCreateTime(new Date());
                merchantGoodsSampleMapper.insertSelective(merchantGoodsSampleVO);
            });
        }
        return Message.build(true);
    }
}
