/*
 * Turns a push's receiver rule map into one page of matching user ids. The rule entries go to the
 * mapper query as they are, and PageHelper pages that query.
 */
package com.zennerix.localnews.user.query.impl;

import com.zennerix.localnews.mq.common.constant.ReceiverRuleParamConstant;
import com.zennerix.localnews.mq.common.param.UserSearchPageParam;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.query.UserQueryService;
import com.zennerix.newidea.component.vo.PageWarper;

import com.github.pagehelper.PageHelper;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserQueryService has no implementation in the code this build was made from. The receivers of a push are the
 * users matching the rule parameters (user ids, area codes, VIP status), one page at a time.
 */
@Service("userModuleUserQueryServiceImpl")
public class UserQueryServiceImpl implements UserQueryService {

    @Resource
    private UserMapper userMapper;

    @Override
    public PageWarper<Long> queryUserByPushParam(UserSearchPageParam param) {
        // A missing rule map becomes an empty map, so each rule lookup below gives null instead of
        // throwing.
        Map<String, Object> rule = param.getRuleParam() == null ? Collections.emptyMap() : param.getRuleParam();
        // startPage must come right before the mapper call, because PageHelper pages only the next
        // query run on this thread.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        return new PageWarper<>(userMapper.selectPushUserIds(rule.get(ReceiverRuleParamConstant.USER_IDS),
                rule.get(ReceiverRuleParamConstant.AREA_CODES), rule.get(ReceiverRuleParamConstant.VIP)));
    }
}
