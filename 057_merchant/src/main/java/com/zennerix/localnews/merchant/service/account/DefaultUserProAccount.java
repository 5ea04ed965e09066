/*
 * Fallback processor for the strategy; it returns DEFAULT_TYPE and changes nothing.
 */
package com.zennerix.localnews.merchant.service.account;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

@Component
public class DefaultUserProAccount extends AbstractUserProAccount {

	@Override
	protected Boolean checkAmount(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		
		// Always false, so execute stops with a failed Message once a merchant is found; when no
		// merchant is found, execute still writes a flow record and returns success.
		return false;
	}

	@Override
	protected void changeAccount(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		return ;
	}

	@Override
	protected Message preCheck(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		
		return null;
	}

	@Override
	protected MerchantAccountTypeEnum getType() {
		return MerchantAccountTypeEnum.DEFAULT_TYPE;
	}

}
