/*
 * Thin service over BmManagerMapper. The list sets up paging with PageHelper before its query,
 * saving tries an update and falls back to an insert, and category and detail lookups return the
 * mapper results unchanged.
 */
package com.zennerix.localnews.merchants.manage.impl;

import com.github.pagehelper.PageHelper;
import com.zennerix.localnews.merchant.domain.BmManagerMapper;
import com.zennerix.localnews.merchant.dto.BmInfoListDTO;
import com.zennerix.localnews.merchant.dto.CategoryInfoDTO;
import com.zennerix.localnews.merchant.dto.MerchantBmDetailDTO;
import com.zennerix.localnews.merchant.param.BmEditParam;
import com.zennerix.localnews.merchant.param.BmParam;
import com.zennerix.localnews.merchants.manage.BmManagerService;
import com.zennerix.newidea.component.vo.PageWarper;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 便民管理：列表、新增/编辑、一级类目、详情，均经 BmManagerMapper
 */
@Service
public class BmManagerServiceImpl implements BmManagerService {

    private final BmManagerMapper bmManagerMapper;

    public BmManagerServiceImpl(BmManagerMapper bmManagerMapper) {
        this.bmManagerMapper = bmManagerMapper;
    }

    @Override
    public PageWarper<BmInfoListDTO> bmList(BmParam bmParam) {
        // PageHelper applies to the next query on the current thread, so this call must stay
        // directly before getList.
        PageHelper.startPage(bmParam.getPageNum(), bmParam.getPageSize());
        return new PageWarper<>(bmManagerMapper.getList(bmParam));
    }

    @Override
    public void saveAndEdit(BmEditParam bmEditParam) {
        // 已有的便民信息编辑，没有则新增
        if (bmManagerMapper.update(bmEditParam) == 0) {
            // Runs only when the update reports zero affected rows, so an edit that matches no
            // stored record becomes a new one.
            bmManagerMapper.insert(bmEditParam);
        }
    }

    @Override
    public List<CategoryInfoDTO> getCategoryInfo() {
        return bmManagerMapper.getCategoryList();
    }

    @Override
    public MerchantBmDetailDTO bmDetail(Long bmId) {
        return bmManagerMapper.detail(bmId);
    }
}
