/*
 * Runs every CouponReceiveRule bean in a fixed order and stops at the first rejection. SORT_MAP
 * numbers the rule classes: stock check 1, status check 2, per-user limit 3. Each rule's default
 * getOrder looks up its own class there, and the constructor sorts the injected list by those
 * numbers once.
 */
package com.zennerix.localnews.merchant.coupon.service.chain;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.coupon.service.chain.impl.CouponStatusRule;
import com.zennerix.localnews.merchant.coupon.service.chain.impl.CouponStockRule;
import com.zennerix.localnews.merchant.coupon.service.chain.impl.MaxReceiveRule;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.OrderComparator;
import org.springframework.stereotype.Component;

/**
 * 优惠券领取规则执行链
 */
@Component
public class CouponReceiveRuleChain {

	private static final Logger log = LoggerFactory.getLogger(CouponReceiveRuleChain.class);
	private List<CouponReceiveRule> rules;

	private static final Map<Class<?>, Integer> SORT_MAP = Maps.newHashMap();
	static {
		int order = 0;
		SORT_MAP.put(CouponStockRule.class, ++order);
		SORT_MAP.put(CouponStatusRule.class, ++order);
		SORT_MAP.put(MaxReceiveRule.class, ++order);
	}

	@Autowired
	public CouponReceiveRuleChain(List<CouponReceiveRule> rules) {
		// Sorting calls getOrder on every rule, so a rule class absent from SORT_MAP unboxes a
		// null lookup and throws NullPointerException while the bean is built.
		OrderComparator.sort(rules);
		this.rules = rules;
	}

	/**
	 * 执行规则
	 * @param context
	 * @return
	 */
	public Message execute(ReceiveContext context) {
		for (CouponReceiveRule rule : rules) {
			Message message = rule.execute(context);
			// A null result counts as a pass, which is what MaxReceiveRule returns on success.
			// Because stock runs first, a coupon with no remaining quantity gets the stock message
			// even if its status is also not usable.
			if (null != message && !message.isSuccess()) {
				log.info("领取优惠券的规则判断失败，校验规则：{},校验结果：{},请求参数：{}", rule.getClass().getSimpleName(),
						message.getLastMessage(), JSON.toJSONString(context));
				return message;
			}
		}
		return Message.build();
	}
	
	/**
	 * 获得规则执行顺序
	 * @param rule
	 * @return
	 */
	static int getOrder(CouponReceiveRule rule) {
		return SORT_MAP.get(rule.getClass());
	}
}
