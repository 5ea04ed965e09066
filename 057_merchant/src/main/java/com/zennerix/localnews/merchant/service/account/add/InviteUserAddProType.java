/*
 * Adds promotion cash for the INVITE_ONE_FRIEND type, using the configured master money as the
 * reward before the shared limit cap is applied.
 */
package com.zennerix.localnews.merchant.service.account.add;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 		邀请好友注册
 */
@Component
public class InviteUserAddProType extends AbstractAddProAccount {

	private static final Logger log = LoggerFactory.getLogger(InviteUserAddProType.class);

	@Override
	protected MerchantAccountTypeEnum getType() {
		return MerchantAccountTypeEnum.INVITE_ONE_FRIEND;
	}

	@Override
	protected Message preCheck(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		// Delegates unchanged, so this type's preCheck always succeeds.
		return super.preCheck(merchantAccountInfoDTO);
	}

	@Override
	protected void setAmount(MerchantAccountInfoDTO mapDto) {
		// Replaces any caller-supplied amount; checkAmount may later lower it to fit the maximum
		// limit.
		mapDto.setAmount(merchantProAccountProperties.getMasterMoney());

	}
	
	
}
