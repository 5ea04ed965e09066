/*
 * Adds promotion cash for QUALIFICATION_SUCCESS, using the qualifyAuth setting as the amount,
 * which checkAmount may then lower so the account stays within the configured maximum.
 */
package com.zennerix.localnews.merchant.service.account.add;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;

import org.springframework.stereotype.Component;

/**
 * 	商家认证成功的金额 增加
 */
@Component
public class QualifyAuthSuccessType extends AbstractAddProAccount {
	
	@Override
	protected MerchantAccountTypeEnum getType() {
		return MerchantAccountTypeEnum.QUALIFICATION_SUCCESS;
	}


	@Override
	protected void setAmount(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		merchantAccountInfoDTO.setAmount(merchantProAccountProperties.getQualifyAuth());
	}
	
}
