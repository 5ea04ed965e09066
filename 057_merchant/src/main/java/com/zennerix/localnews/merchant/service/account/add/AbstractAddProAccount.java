/*
 * Shared logic for processors that add promotion cash to a merchant's account. checkAmount lets
 * the subclass set the reward amount, then caps it so the account total stays within the
 * configured maximum. preCheck always succeeds. changeAccount writes the amount through the
 * account service and throws RetryException when nothing was updated.
 */
package com.zennerix.localnews.merchant.service.account.add;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantProAccountProperties;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.localnews.merchant.entity.MerchantUserPromotionAccountEntity;
import com.zennerix.localnews.merchant.service.account.AbstractUserProAccount;
import com.zennerix.localnews.merchant.service.promote.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.vo.MerchantUserAccountVO;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.retry.RetryException;
import org.springframework.stereotype.Component;

@Component
public abstract class  AbstractAddProAccount  extends AbstractUserProAccount {

	private static final Logger log = LoggerFactory.getLogger(AbstractAddProAccount.class);

	@Autowired
	private MerchantUserProAccountService merchantUserProAccountService; 
	@Autowired
	protected MerchantProAccountProperties merchantProAccountProperties;
	
	@Override
	protected Boolean checkAmount(MerchantAccountInfoDTO merchantProAccountTransfersDTO) {
		//先设置本次增加的具体金额
		setAmount(merchantProAccountTransfersDTO);
		MerchantUserAccountVO userAccountVO = merchantUserProAccountService.getUserProAccount(merchantProAccountTransfersDTO.getMerchantId());
		// Example with maxLimit 100: a total of 80 plus an amount of 30 gives 110, which is over
		// the limit, so the amount becomes 100 - 80 = 20. A total of 100 or more returns false and
		// nothing is added, and a sum exactly equal to the limit passes unchanged.
		if(userAccountVO.getTotalProCash().add(merchantProAccountTransfersDTO.getAmount()).compareTo(merchantProAccountProperties.getMaxLimit())>0) {
			//如果超过最高值
			if(userAccountVO.getTotalProCash().compareTo( merchantProAccountProperties.getMaxLimit())>=0) {
				log.info("用户[{}]当前的推广金[{}],推广金超过最高限制[{}],，所以不再增加~", new Object[] { merchantProAccountTransfersDTO.getMerchantId(),userAccountVO.getTotalProCash(), merchantProAccountProperties.getMaxLimit()});
				return false;
			}
			//只增加到最高限制为止
			merchantProAccountTransfersDTO.setAmount( merchantProAccountProperties.getMaxLimit().subtract(userAccountVO.getTotalProCash()));
		}
	
		return true;
	}
	
	@Override
	protected Message preCheck(MerchantAccountInfoDTO transfersDTO) {
		return Message.build(true);
	}

	@Override
	protected void changeAccount(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		
		//添加金额到账户
		if(addAccount(merchantAccountInfoDTO) ) {
			Message.build(true);
			return;
		}
		// An update count of zero surfaces as a RetryException rather than a failed Message, so
		// execute adds no record and does not refresh the account.
		throw new RetryException("金额增加失败，请求重试");
	}

	private Boolean addAccount(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		
		// Reads the account again, after checkAmount's read, to take its current version value for
		// this update.
		MerchantUserAccountVO userAccountVO = merchantUserProAccountService.getUserProAccount(merchantAccountInfoDTO.getMerchantId());
		MerchantUserPromotionAccountEntity promotionAccountEntity = new MerchantUserPromotionAccountEntity();
		promotionAccountEntity.setAblePromotionCash(merchantAccountInfoDTO.getAmount());
		// The entity carries the amount to add, not a new balance, plus the version just read; the
		// count returned by addProAccount decides success.
		promotionAccountEntity.setVersion(userAccountVO.getVersionProCash());
		promotionAccountEntity.setMerchantId(merchantAccountInfoDTO.getMerchantId());
		Integer value =merchantUserProAccountService.addProAccount(promotionAccountEntity);
		if(value>0) {
			return  true;
		}
		return false;
	}
	
	@Override
	protected abstract MerchantAccountTypeEnum getType();

	
	/**
	 *设置这些返利的具体金额
	 */
	protected abstract void setAmount(MerchantAccountInfoDTO merchantProAccountTransfersDTO);
	
	
}
