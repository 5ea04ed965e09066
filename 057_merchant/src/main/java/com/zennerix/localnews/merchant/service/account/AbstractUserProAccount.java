/*
 * Runs one change to a merchant's promotion-cash account as a fixed sequence, with subclasses
 * supplying the variable steps. execute first resolves the merchant and writes its id back into
 * the DTO. It then calls preCheck and checkAmount, and only when both pass does it call
 * changeAccount, insert a flow record and ask the account service to refresh the merchant's
 * account. The DTO is the state shared across these steps: checkBefore sets its merchantId, and
 * checkAmount implementations may rewrite its amount before changeAccount and addRecord read it.
 */
package com.zennerix.localnews.merchant.service.account;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantUserPromotionFlowMapper;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.localnews.merchant.entity.MerchantPromotionFlowEntity;
import com.zennerix.localnews.merchant.service.promote.MerchantUserProAccountService;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户推广金账户操作模板：
 * 先确认商户信息，再做前置检查与金额检查，
 * 然后变更账户、写入操作记录并刷新账户
 */
@Component
public abstract class AbstractUserProAccount{
	
	private static final Logger log = LoggerFactory.getLogger(AbstractUserProAccount.class);
	
	@Autowired
	private MerchantUserProAccountService merchantUserProAccountService;
	@Resource
	private MerchantUserPromotionFlowMapper merchantUserPromotionFlowMapper;
	
	@Resource
	private MerchantInfoMapper merchantInfoMapper;
	
	@Autowired
	private SequenceCreater sequenceCreater;
	
	@Resource
	private MerchantInfoFacadeService merchantInfoDbService;
	
    
	/**
	 * 检查账户金额是否合理
	 * @param merchantAccountInfoDTO
	 * @return
	 */
	protected abstract Boolean checkAmount(MerchantAccountInfoDTO merchantAccountInfoDTO);
	
	/**
	 * 执行操作账户
	 * @param merchantAccountInfoDTO 操作的所依据参数实体
	 */
	protected abstract void changeAccount(MerchantAccountInfoDTO merchantAccountInfoDTO);

	/**
	 * 添加操作记录
	 * @param merchantAccountInfoDTO 实体参数，包含组装的操作记录数据
	 */
	private void addRecord(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		// On the normal path this runs after changeAccount, so the row stores the merchant id set
		// by checkBefore and any amount adjusted by checkAmount; the type is stored as the enum
		// constant name and relationTitle as that type's title.
		MerchantPromotionFlowEntity accountEntity = new MerchantPromotionFlowEntity();
		accountEntity.setAmount(merchantAccountInfoDTO.getAmount());
		accountEntity.setMerchantId(merchantAccountInfoDTO.getMerchantId());
		accountEntity.setType(merchantAccountInfoDTO.getType().name());
		accountEntity.setRelationId(merchantAccountInfoDTO.getRelationId());
		accountEntity.setRelationTitle(merchantAccountInfoDTO.getType().getTitle());
		accountEntity.setUserId(merchantAccountInfoDTO.getUserId());
		// Each row gets a fresh id from the sequence generator rather than a database-assigned
		// key.
		accountEntity.setId( sequenceCreater.nextLongId());
		merchantUserPromotionFlowMapper.insertSelective(accountEntity);
	}
	
	/**
	 * 	前置检查
	 * @param merchantAccountInfoDTO
	 * @return
	 */
	protected abstract Message preCheck(MerchantAccountInfoDTO merchantAccountInfoDTO);
	
	/**
	 * 执行前检查
	 * @param merchantAccountInfoDTO
	 * @return
	 */
	private Boolean checkBefore(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		//先根据用户ID或商户ID 获取到商户的信息
		MerchantInfo merchantInfo=null;
		// A user id takes precedence: when both ids are set, the lookup uses the user id and the
		// given merchant id is ignored. With neither id set, merchantInfo stays null and the
		// method returns false.
		if(null!= merchantAccountInfoDTO.getUserId() ) {
			 merchantInfo = merchantInfoMapper.selectByUserId(merchantAccountInfoDTO.getUserId());
		}else if(null!= merchantAccountInfoDTO.getMerchantId()  ) {
			merchantInfo = merchantInfoDbService.getMerchantInfo(merchantAccountInfoDTO.getMerchantId());
		}
		if(null == merchantInfo || null==merchantInfo.getId()) {
			return false;
		}
		// Overwrites the DTO's merchantId with the resolved id, so every later step uses the same
		// merchant even when the call started from a user id.
		merchantAccountInfoDTO.setMerchantId(merchantInfo.getId());
		return true;
	}
	
	/**
	 * 	后置处理
	 * @param merchantAccountInfoDTO
	 */
	private void afterDispose(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		// Refreshes using the merchant id resolved in checkBefore.
		merchantUserProAccountService.refreshAccount(merchantAccountInfoDTO.getMerchantId());
	}
	
	/**
	 * 	入口处理
	 */
	public final Message execute(MerchantAccountInfoDTO merchantAccountInfoDTO) {
		
		Boolean isSuc= checkBefore(merchantAccountInfoDTO);
		// If no merchant is found, a flow record is still inserted with whatever ids the DTO
		// carried, no account is changed, and the call reports success.
		if(!isSuc) {
			//找不到商户信息时，只写入操作记录
			this.addRecord(merchantAccountInfoDTO);
			return Message.build(true);
		}
		//前置检查
		Message message = preCheck(merchantAccountInfoDTO);
		//金额检查不通过，则不做处理
		if (!checkAmount(merchantAccountInfoDTO)) {
			// checkAmount runs after preCheck but decides first: a failed amount check returns a
			// failed Message before preCheck's result is examined, so a null from preCheck is not
			// read in that case.
			return Message.build(false);
		}
		if (message.isSuccess()) {
			//数据库执行
			this.changeAccount(merchantAccountInfoDTO);
			//后置检查
			if (message.isSuccess()) {
				//添加操作记录
				this.addRecord(merchantAccountInfoDTO);
				//刷新处理	
				this.afterDispose(merchantAccountInfoDTO);
			}
		}
		
		// Returns preCheck's Message, so a failed preCheck is reported as it is, with no account
		// change and no record.
		return message;
	}
	
	
	
	/**
	 * Key under which UserProAccountStrategy registers this processor; processors returning the
	 * same type replace one another in its map.
	 */
	protected abstract MerchantAccountTypeEnum getType();
	
	
}
