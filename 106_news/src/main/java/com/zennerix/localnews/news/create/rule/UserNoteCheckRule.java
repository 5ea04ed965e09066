/*
 * Validates a user's note before it is created, as a rule of the USER_NOTE_CREATE_RULE group. It
 * checks the required fields, then that the text is not blank, then a word count of at most 50,
 * then sensitive words through the facade service. The first failed check sets an error message on
 * the context and returns false.
 */
package com.zennerix.localnews.news.create.rule;

import com.zennerix.foundation.base.facade.service.SensitiveWordFacadeService;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.UserNoteContext;
import com.zennerix.localnews.news.model.param.NoteParam;
import com.zennerix.newidea.component.annotations.RuleBean;
import com.zennerix.newidea.component.rule.IRule;
import com.zennerix.newidea.component.tools.CharUtil;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用户发布签名
 **/
@RuleBean(group = "USER_NOTE_CREATE_RULE")
public class UserNoteCheckRule implements IRule<UserNoteContext> {

    private static final Logger log = LoggerFactory.getLogger(UserNoteCheckRule.class);

    @Resource
    private SensitiveWordFacadeService sensitiveWordService;

    @Override
    public boolean apply(UserNoteContext context) {
        NoteParam noteParam = context.getParam();
        //检查必要字段
        if(null == noteParam || null == noteParam.getUserId() || StringUtils.isEmpty(noteParam.getTextField()) || null == noteParam.getValidDay()) {
            context.setErrorMsg("缺少必要参数");
            return false;
        }

        //发布内容是否为空
        if (StringUtils.isBlank(noteParam.getTextField())) {
            context.setErrorMsg("发布内容为空");
            return false;
        }

        //帖子内容总字数不能超过50字
        if (CharUtil.getWordCount(noteParam.getTextField()) > 50) {
            context.setErrorMsg("发布内容过长");
            return false;
        }

        //判断是否有敏感词
        if (sensitiveWordService.contains(noteParam.getTextField())) {
            context.setErrorMsg("含有敏感词，请重新编辑");
            return false;
        }

        return true;
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(getClass());
    }
}
