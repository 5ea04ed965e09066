/*
 * Adds promotion cash for INVITE_TWO_FRIEND, taking the reward from the masterTwoMoney setting;
 * the limit cap, the account write and the flow record come from the shared add and template
 * logic.
 */
package com.zennerix.localnews.merchant.service.account.add;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;

import org.springframework.stereotype.Component;

/**
 * 		邀请二级好友
 */
@Component
public class InviteUserTwoAddProType extends AbstractAddProAccount {

	@Override
	protected MerchantAccountTypeEnum getType() {
		return MerchantAccountTypeEnum.INVITE_TWO_FRIEND;
	}


	@Override
	protected void setAmount(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		merchantAccountInfoDTO.setAmount(merchantProAccountProperties.getMasterTwoMoney());
	}
	
}
