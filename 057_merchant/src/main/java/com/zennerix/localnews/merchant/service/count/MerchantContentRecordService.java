/*
 * Declares operations on merchant content forwarding records. These are inserting or upserting a
 * record, raising a per-type counter for a relation, belonger and merchant, changing status, and
 * reading paged share lists and marketing trends.
 */
package com.zennerix.localnews.merchant.service.count;

import com.zennerix.localnews.merchant.common.enums.MerchantActionRecordTypeEnum;
import com.zennerix.localnews.merchant.dto.MerchantCounterShareContentDTO;
import com.zennerix.localnews.merchant.dto.MerchantMarketingDTO;
import com.zennerix.localnews.merchant.entity.MerchantContentRecordEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterClueParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 商户内容转发记录表（招商那边内容）MerchantContentRecord
 */
public interface MerchantContentRecordService {
    int insert(MerchantContentRecordEntity contentRecordEntity);

    /**
     * Inserts a new record, or, when one already exists for the same relation, belonger and
     * merchant, only increments that record's share counter.
     */
    int saveOrUpdate(MerchantContentRecordEntity contentRecordEntity);

    int addCounterByType(Long relationId, Long belonger,Long merchantId, MerchantActionRecordTypeEnum recordTypeEnum);

    PageWarper<MerchantCounterShareContentDTO> getShareContentList(MerchantCounterClueParam param);

    void updateStatus(Long msgId,Byte status);

    PageWarper<MerchantMarketingDTO> getMarketingTrends(MerchantCounterClueParam param);

    List<MerchantMarketingDTO> getMarketingTrendsTopTen(MerchantCounterClueParam param);

    Boolean updateRelationStatus(Long userId, Long merchantId,Byte status);
}
