/*
 * Holds merchant and user ids, the user's nickname and head image, a relation byte and an action
 * record type, built through Lombok's builder.
 */
package com.zennerix.localnews.merchant.dto;

import com.zennerix.localnews.merchant.common.enums.MerchantActionRecordTypeEnum;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class MemberCounterDTO {
    Long merchantId;
    Long userId;
    String nickName;
    String headImg;
    Byte relation;
    MerchantActionRecordTypeEnum recordTypeEnum;
}
