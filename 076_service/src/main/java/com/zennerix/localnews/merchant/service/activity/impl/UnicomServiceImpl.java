/*
 * Stores a user's entry for a carrier activity and, when a phone number was chosen, claims that
 * number in the same transaction. The entry is inserted first because its id is written onto the
 * claimed number row. If the claim updates no row, the whole transaction is rolled back, the entry
 * included. getPhoneList returns a page of the numbers matching a query.
 */
package com.zennerix.localnews.merchant.service.activity.impl;

import com.zennerix.localnews.merchant.domain.ActivityUnicomInfoMapper;
import com.zennerix.localnews.merchant.domain.ActivityUnicomPhoneInfoMapper;
import com.zennerix.localnews.merchant.entity.UnicomInfo;
import com.zennerix.localnews.merchant.entity.UnicomPhoneInfo;
import com.zennerix.localnews.merchant.param.activity.UnicomMatchPhoneParam;
import com.zennerix.localnews.merchant.param.activity.UnicomParam;
import com.zennerix.localnews.merchant.service.activity.UnicomService;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

import java.util.Date;

/**
 * 联通活动：收集用户信息、按号段匹配可选手机号
 */
@Service
public class UnicomServiceImpl implements UnicomService {

    private final ActivityUnicomInfoMapper activityUnicomInfoMapper;

    private final ActivityUnicomPhoneInfoMapper activityUnicomPhoneInfoMapper;

    public UnicomServiceImpl(ActivityUnicomInfoMapper activityUnicomInfoMapper,
                             ActivityUnicomPhoneInfoMapper activityUnicomPhoneInfoMapper) {
        this.activityUnicomInfoMapper = activityUnicomInfoMapper;
        this.activityUnicomPhoneInfoMapper = activityUnicomPhoneInfoMapper;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Message saveUnicomUserInfo(final UnicomParam param) {
        // A blank phone is refused before anything is written, so no rollback is needed on this
        // path.
        if (StringUtils.isBlank(param.getPhone())) {
            return Message.build(false, "手机号不能为空");
        }
        UnicomInfo info = new UnicomInfo();
        BeanUtils.copyProperties(param, info);
        info.setCreateTime(new Date());
        activityUnicomInfoMapper.saveUnicomInfo(info);
        // Without a chosen number, only the entry is saved and the method succeeds.
        if (StringUtils.isNotBlank(param.getPhoneNumb())) {
            // 占用选中的号码，已被占用则整体回滚
            UnicomPhoneInfo phoneInfo = UnicomPhoneInfo.builder().phoneNumb(param.getPhoneNumb()).usable(0)
                    .idCard(param.getIdCard()).unicomId(info.getId()).build();
            // Rollback is marked by hand instead of throwing, so the caller still gets a failure
            // message while the entry insert above is undone when the transaction ends.
            if (activityUnicomPhoneInfoMapper.updateUnicomPhoneInfo(phoneInfo) == 0) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return Message.build(false, "该号码已被选择");
            }
        }
        return Message.build();
    }

    @Override
    public PageWarper<String> getPhoneList(final UnicomMatchPhoneParam param) {
        return new PageWarper<>(activityUnicomPhoneInfoMapper.getPhoneList(param));
    }
}
