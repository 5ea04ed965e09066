/*
 * Deducts promotion cash from a merchant's promotion account when that cash is used to pay for
 * opening merchant VIP; it is the OPEN_MERCHANT_VIP variant of AbstractUserProAccount. Its amount
 * check and pre-check always pass. The deduction is a versioned update that fails instead of
 * overwriting a concurrent change, and it reports the failure through an exception rather than a
 * result.
 */
package com.zennerix.localnews.merchant.service.account.sub;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.localnews.merchant.entity.MerchantUserPromotionAccountEntity;
import com.zennerix.localnews.merchant.service.account.AbstractUserProAccount;
import com.zennerix.localnews.merchant.service.promote.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.vo.MerchantUserAccountVO;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.retry.RetryException;
import org.springframework.stereotype.Component;

/**
 * 	开通商家VIP时抵扣的推广金 扣除
 */
@Component
public class OpenMerchantVipSubProType extends AbstractUserProAccount {

	@Autowired
	private MerchantUserProAccountService merchantUserProAccountService;

	@Override
	protected Boolean checkAmount(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		// 抵扣金额已由开通VIP时的参数检查限定在可用推广金之内
		return true;
	}

	@Override
	protected Message preCheck(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		return Message.build(true);
	}

	@Override
	protected void changeAccount(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		// Reads the account only to get its current promotion cash version. The update below
		// applies only while the row still has that version.
		MerchantUserAccountVO userAccountVO = merchantUserProAccountService.getUserProAccount(merchantAccountInfoDTO.getMerchantId());
		MerchantUserPromotionAccountEntity promotionAccountEntity = new MerchantUserPromotionAccountEntity();
		// 扣除的金额与读取时的版本
		promotionAccountEntity.setAblePromotionCash(merchantAccountInfoDTO.getAmount());
		promotionAccountEntity.setVersion(userAccountVO.getVersionProCash());
		promotionAccountEntity.setMerchantId(merchantAccountInfoDTO.getMerchantId());
		// A positive row count means the row still had the version and the amount was deducted.
		if (merchantUserProAccountService.subProAccount(promotionAccountEntity) > 0) {
			return;
		}
		// Zero rows means another change moved the version first. RetryException lets a retrying
		// caller run the step again, which reads a fresh version.
		throw new RetryException("推广金扣除失败，请求重试");
	}

	@Override
	protected MerchantAccountTypeEnum getType() {
		return MerchantAccountTypeEnum.OPEN_MERCHANT_VIP;
	}
}
