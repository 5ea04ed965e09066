/*
 * Declares the contract for merchant action records. It covers saving a record, looking one up by
 * trace id, resolving a trace id from relationship data, paging clue records, converting
 * relationship data into owner fields, and updating relation status.
 */
package com.zennerix.localnews.merchant.service.count;

import com.zennerix.localnews.merchant.dto.ActionRecordTraceIdDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterClueDTO;
import com.zennerix.localnews.merchant.dto.RelationImplDTO;
import com.zennerix.localnews.merchant.entity.MerchantActionRecordEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterClueParam;
import com.zennerix.localnews.merchant.security.facade.dto.RelationshipDto;
import com.zennerix.newidea.component.vo.PageWarper;

public interface MerchantActionRecordService {
    int save(MerchantActionRecordEntity merchantActionRecordEntity);

    MerchantActionRecordEntity getByTraceId(String traceId);

    /**
     * Returns the trace id as text. The implementation shown returns an empty string rather than
     * null when no relationship is found.
     */
    String getTraceByRidBelonger(ActionRecordTraceIdDTO actionRecordTraceIdDTO);

    PageWarper<MerchantCounterClueDTO> getCluePageList(MerchantCounterClueParam param);

    RelationImplDTO convertRelationShipDto(RelationshipDto relationshipDto);

    Boolean updateRelationStatus(Long userId, Long merchantId,Byte status);
}
