/*
 * Database access for merchants through MerchantInfoMapper, exposed both internally and as the
 * facade service. Writes report success as at least one affected row. getMerchantInfoDetail adds a
 * master picture taken from the head pictures.
 */
package com.zennerix.localnews.merchants.service.impl;

import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchants.dto.MerchantInfoDto;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.service.MerchantInfoDbService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 商家信息的存取（数据库）；对外的 MerchantInfoFacadeService 是同一组操作
 */
@Service
public class MerchantInfoDbServiceImpl implements MerchantInfoDbService, MerchantInfoFacadeService {

    private final MerchantInfoMapper merchantInfoMapper;

    public MerchantInfoDbServiceImpl(MerchantInfoMapper merchantInfoMapper) {
        this.merchantInfoMapper = merchantInfoMapper;
    }

    @Override
    public boolean saveMerchant(MerchantInfo merchant) {
        return merchantInfoMapper.insert(merchant) > 0;
    }

    @Override
    public boolean updateMerchant(MerchantInfo merchant) {
        // Selective update: only non-null fields of merchant are written, so leaving a field null
        // keeps its stored value.
        return merchantInfoMapper.updateByPrimaryKeySelective(merchant) > 0;
    }

    @Override
    public boolean deleteMerchantInfoByUid(Long userId) {
        return merchantInfoMapper.deletePhoneByUserId(userId) > 0;
    }

    @Override
    public MerchantInfo getMerchantInfo(Long merchantId) {
        return merchantInfoMapper.selectByPrimaryKey(merchantId);
    }

    @Override
    public MerchantInfoDto getMerchantInfoDetail(Long merchantId) {
        MerchantInfo merchant = merchantInfoMapper.selectByPrimaryKey(merchantId);
        if (merchant == null) {
            // An absent merchant gives null rather than an empty DTO.
            return null;
        }
        MerchantInfoDto detail = new MerchantInfoDto();
        BeanUtils.copyProperties(merchant, detail);
        if (StringUtils.isNotBlank(merchant.getHeadPics())) {
            // Takes the first comma-separated entry, so "a.jpg,b.jpg" gives "a.jpg". A blank
            // headPics leaves masterPicture unset.
            detail.setMasterPicture(merchant.getHeadPics().split(",")[0]);
        }
        return detail;
    }
}
