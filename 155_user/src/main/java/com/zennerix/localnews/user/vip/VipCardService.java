package com.zennerix.localnews.user.vip;

import java.util.List;

/**
 * Issues card numbers for a given card type, one at a time or in batches.
 */
public interface VipCardService {

	/**
	 * 下一个卡号
	 * 
	 * @param cardType
	 * @return
	 */
	String nextCard(String cardType);

	/**
	 * 下一批卡号
	 * 
	 * @param number
	 * @param cardType
	 * @return
	 */
	List<String> nextCard(String cardType,int number);
}
