/*
 * Serves industry entries, which are stored as merchant category rows, as IndustryDTOs. The list,
 * page and single-id reads all pass entities through convert, which maps image, name and VIP
 * price. updatePrice writes the edited fields back by primary key.
 */
package com.zennerix.localnews.merchant.service.impl;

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

import lombok.AllArgsConstructor;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@AllArgsConstructor
public class IndustryServiceImpl implements IndustryService {

    private MerchantCategoryMapper merchantCategoryMapper;

    @Override
    public List<IndustryDTO> getListAll(IndustryInfoParam param) {
        // Filters by category name and status; when nothing matches, the result is an empty list,
        // never null.
        List<MerchantCategoryEntity> listAll = merchantCategoryMapper.selectList(param.getCatName(), param.getStatus());
        List<IndustryDTO> listDtoAll = new ArrayList<>();
        if (!CollectionUtils.isEmpty(listAll)) {
            listAll.forEach(entity -> listDtoAll.add(convert(entity)));
        }
        return listDtoAll;
    }

    @Override
    public PageWarper<IndustryDTO> getListPage(IndustryInfoParam param) {
        // PageHelper pages the next query run on this thread, so startPage must stay directly
        // before selectPageList.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        PageWarper<MerchantCategoryEntity> pageList = new PageWarper(merchantCategoryMapper.selectPageList(param));
        PageWarper<IndustryDTO> pageDtoList = new PageWarper();
        List<IndustryDTO> listDtoAll = new ArrayList<>();
        if (!CollectionUtils.isEmpty(pageList.getList())) {
            pageList.getList().forEach(entity -> listDtoAll.add(convert(entity)));
        }
        // Paging fields are copied from the entity page first, and the converted list is set
        // afterwards, so the converted list is the one the DTO page ends with.
        BeanUtils.copyProperties(pageList, pageDtoList);
        pageDtoList.setList(listDtoAll);
        return pageDtoList;
    }

    @Override
    public IndustryDTO getById(Long id) {
        // A missing id yields an empty IndustryDTO rather than null, because convert handles a
        // null entity.
        MerchantCategoryEntity entity = merchantCategoryMapper.selectByPrimaryKey(id);
        return convert(entity);
    }

    @Override
    public Boolean updatePrice(IndustryOperatorParam param) {
        // Builds a partial entity from the parameter's id, image URL, name and price, converting
        // the price to BigDecimal; the result is true when the update reports at least one
        // affected row.
        MerchantCategoryEntity entity = new MerchantCategoryEntity();
        entity.setId(param.getId());
        entity.setCatImg(param.getImgUrl());
        entity.setCatName(param.getName());
        entity.setVipPrice(new BigDecimal(param.getPrice()));
        return merchantCategoryMapper.updateByPrimaryKeySelective(entity) > 0;
    }

    /**
     * Returns an empty DTO for null input, so callers never receive null.
     */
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
