/*
 * Chooses the account processor for a request by its type and runs that processor's execute
 * template. The constructor receives every AbstractUserProAccount bean, keys each one by
 * getType(), and keeps DefaultUserProAccount as the fallback.
 */
package com.zennerix.localnews.merchant.service.account;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserProAccountStrategy {

	private Map<MerchantAccountTypeEnum, AbstractUserProAccount> userProAccountMap = Maps.newHashMap();
	private DefaultUserProAccount defaultUserProAccount; 
	
   @Autowired
   public UserProAccountStrategy(List<AbstractUserProAccount> processors,DefaultUserProAccount defaultUserProAccount) {
       if (null != processors) {
           // If two processors return the same type, the later one in the list replaces the
           // earlier.
           processors.forEach(processor -> userProAccountMap.put(processor.getType(), processor));
       }
       
       this.defaultUserProAccount = defaultUserProAccount;
   }

   public Message  exection(MerchantAccountInfoDTO merchantAccountInfoDTO) {
	 // A type with no registered processor, including a null type, falls back to the default
	 // processor.
	 return  userProAccountMap.getOrDefault(merchantAccountInfoDTO.getType(), defaultUserProAccount).execute(merchantAccountInfoDTO);
   }
   
}
