/*
 * Creates top-level merchant categories and keeps a sample-goods table in step with them. create
 * inserts the category, then adds one sample row carrying its id and name. synchronizeGoodsData
 * backfills a sample row for every stored category. Both methods write through the two injected
 * mappers and report success with a plain Message.
 */
package com.zennerix.localnews.merchant.service.base.impl;

import com.zennerix.localnews.merchant.domain.MerchantCategoryMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsSampleMapper;
import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.merchant.param.CategoryCreateParam;
import com.zennerix.localnews.merchant.service.CategoryService;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsSampleVO;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class CategoryServiceImpl implements CategoryService{
    private MerchantCategoryMapper merchantCategoryMapper;
    private MerchantGoodsSampleMapper merchantGoodsSampleMapper;

    public CategoryServiceImpl(MerchantCategoryMapper merchantCategoryMapper,
                               MerchantGoodsSampleMapper merchantGoodsSampleMapper) {
        this.merchantCategoryMapper = merchantCategoryMapper;
        this.merchantGoodsSampleMapper = merchantGoodsSampleMapper;
    }

    @Override
    public Message create(CategoryCreateParam categoryCreateParam) {
        MerchantCategoryEntity merchantCategoryEntity = new MerchantCategoryEntity();

        merchantCategoryEntity.setVipPrice(categoryCreateParam.getVipPrice());
        merchantCategoryEntity.setCatName(categoryCreateParam.getCatName());
        merchantCategoryEntity.setCreateTime(new Date());
        // Parent id 0 marks the category as top level, which matches the first-level categories
        // that after seeds sample data for.
        merchantCategoryEntity.setParentId(0L);
        merchantCategoryMapper.insertSelective(merchantCategoryEntity);
        // The id is read from the entity after the insert, so the sample row is linked by whatever
        // id the insert left on the entity.
        after(merchantCategoryEntity.getId(), categoryCreateParam.getCatName());
        // Always reports success; the insert's return value is ignored, so a failing insert shows
        // up only as an exception.
        return Message.build(true);
    }

    /**
     * @param categoryId
     * @param catName
     * @描述 该一级类目初始化公共样例数据
     */
    @Async
    public void after(Long categoryId, String catName) {
        MerchantGoodsSampleVO merchantGoodsSampleVO = new MerchantGoodsSampleVO();
        merchantGoodsSampleVO.setCategoryId(categoryId);
        merchantGoodsSampleVO.setCatName(catName);
        merchantGoodsSampleVO.setCreateTime(new Date());
        merchantGoodsSampleMapper.insertSelective(merchantGoodsSampleVO);
    }

    /**
     * @描述 该手动数据用来同步一级类目到样品商品表
     */
    @Override
    public Message synchronizeGoodsData() {
        // Every call inserts one new sample row per category and does not check for rows already
        // present, so running it twice gives two rows per category. An empty category table
        // inserts nothing and still returns success.
        List<MerchantCategoryEntity> merchantCategoryEntities = merchantCategoryMapper.selectAll();
        if (!CollectionUtils.isEmpty(merchantCategoryEntities)){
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
