/*
 * Presents category rows as industries. The list and page queries read categories through the
 * mapper and map each one to an IndustryDTO via convert, and getById maps a single row the same
 * way. updatePrice writes id, image, name and VIP price back by primary key. convert is the single
 * place that decides which entity fields become DTO fields.
 */
package com.zennerix.localnews.merchant.service.base.impl;

import com.zennerix.localnews.merchant.domain.MerchantCategoryMapper;
import com.zennerix.localnews.merchant.dto.IndustryDTO;
import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.merchant.param.IndustryInfoParam;
import com.zennerix.localnews.merchant.param.IndustryOperatorParam;
import com.zennerix.localnews.merchant.service.IndustryService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class IndustryServiceImpl implements IndustryService {
    private MerchantCategoryMapper merchantCategoryMapper;

    public IndustryServiceImpl(MerchantCategoryMapper merchantCategoryMapper) {
        this.merchantCategoryMapper = merchantCategoryMapper;
    }

    @Override
    public List<IndustryDTO> getListAll(IndustryInfoParam industryInfoParam) {
        // Filters by the name and status from the param; a null or empty result yields an empty
        // list rather than null.
        List<MerchantCategoryEntity> listAll = merchantCategoryMapper.selectList(industryInfoParam.getCatName(), industryInfoParam.getStatus());
        List<IndustryDTO> listDtoAll = new ArrayList<>();
        if (!CollectionUtils.isEmpty(listAll)) {
            listAll.forEach(entity -> {
                listDtoAll.add(convert(entity));
            });
        }
        return listDtoAll;
    }

    @Override
    public PageWarper<IndustryDTO> getListPage(IndustryInfoParam industryInfoParam) {
        // PageHelper applies the paging to the next query run on this thread, so this call must
        // stay directly before selectPageList.
        PageHelper.startPage(industryInfoParam.getPageNum(), industryInfoParam.getPageSize());
        PageWarper<MerchantCategoryEntity> pageList = new PageWarper<>(merchantCategoryMapper.selectPageList(industryInfoParam));
        PageWarper<IndustryDTO> pageDtoList = new PageWarper<>();
        List<IndustryDTO> listDtoAll = new ArrayList<>();
        if (!CollectionUtils.isEmpty(pageList.getList())) {
            pageList.getList().forEach(entity -> {
                listDtoAll.add(convert(entity));
            });
        }
        // Copies the paging figures, such as totals and page number, from the entity page; the
        // list is then replaced with the converted DTOs so the entity list copied here is not
        // returned.
        BeanUtils.copyProperties(pageList, pageDtoList);
        pageDtoList.setList(listDtoAll);
        return pageDtoList;
    }

    @Override
    public IndustryDTO getById(Long id) {
        MerchantCategoryEntity entity = merchantCategoryMapper.selectByPrimaryKey(id);
        // A missing id gives an empty DTO, not null, so callers cannot detect absence with a null
        // check.
        return convert(entity);
    }

    @Override
    public Boolean updatePrice(IndustryOperatorParam industryOperatorParam) {
        MerchantCategoryEntity entity = new MerchantCategoryEntity();
        entity.setId(industryOperatorParam.getId());
        entity.setCatImg(industryOperatorParam.getImgUrl());
        entity.setCatName(industryOperatorParam.getName());
        entity.setVipPrice(new BigDecimal(industryOperatorParam.getPrice()));
        // True only when the update touched at least one row; for example, an id that does not
        // exist gives false.
        return merchantCategoryMapper.updateByPrimaryKeySelective(entity) > 0;
    }

    private IndustryDTO convert(MerchantCategoryEntity entity) {
        IndustryDTO industryDTO = new IndustryDTO();
        if (null == entity) {
            return industryDTO;
        }
        industryDTO.setId(entity.getId());
        industryDTO.setImgUrl(entity.getCatImg());
        industryDTO.setName(entity.getCatName());
        industryDTO.setPrice(entity.getVipPrice());
        return industryDTO;
    }
    
}
