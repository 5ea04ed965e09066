/*
 * Rejects a user post whose text field matches a sensitive word, and puts the first match into the
 * context's error message.
 */
package com.zennerix.localnews.news.create.rule;

import com.zennerix.foundation.base.facade.service.SensitiveWordFacadeService;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.UserPostContext;
import com.zennerix.newidea.component.annotations.RuleBean;
import com.zennerix.newidea.component.rule.IRule;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用户发帖，敏感词校验
 */
@RuleBean(group = "USER_POST_CREATE_RULE")
public class UserPostSensitiveWordRule implements IRule<UserPostContext> {
	private static final Logger log = LoggerFactory.getLogger(UserPostSensitiveWordRule.class);

	@Resource
	private SensitiveWordFacadeService sensitiveWordFacadeService;

	@Override
	public boolean apply(UserPostContext userPostContext) {
		// With matches such as [a, b], only a appears in the message. An empty result lets the
		// post through.
		List<String> badWords = sensitiveWordFacadeService.match(userPostContext.getRequestPost().getTextField(), false, false);
		if (badWords.size() > 0) {
			userPostContext.setErrorMsg("发布内容包含敏感词[" + badWords.get(0) +"]");
			return false;
		}
		return true;
	}

	public int getOrder() {
		return OrderConstant.getOrder(this.getClass());
	}

}
