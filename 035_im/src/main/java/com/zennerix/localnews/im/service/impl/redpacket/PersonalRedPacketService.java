/*
 * Registers the PERSONAL red packet type through support(). The create, save, plan, open and send
 * hooks return null, and the after-hooks have empty bodies. Any caller that picks this service by
 * type therefore gets null from every operation that returns a value, and no side effects.
 */
package com.zennerix.localnews.im.service.impl.redpacket;

import com.zennerix.localnews.im.bo.OpenRedPackageActionParam;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.en.RedPacketDistributeArithmeticTypeEn;
import com.zennerix.localnews.im.en.RedPacketTypeEn;
import com.zennerix.localnews.im.entity.ImRedPacket;
import com.zennerix.localnews.im.entity.ImRedPacketDistributePlan;
import com.zennerix.localnews.im.param.ImRedPacketCreateParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 个人红包服务
 *
 */
@Service
public class PersonalRedPacketService extends AbstractRedPacketService {

    @Override
    protected ImRedPacketInfo doCreate(ImRedPacketCreateParam param) {
        // Returns null without validating, saving or caching anything.
        return null;
    }

    @Override
    protected void afterCreateSuccess(ImRedPacketCreateParam param, ImRedPacketInfo info) {

    }

    @Override
    protected void afterCreateFailed(ImRedPacketCreateParam param) {

    }

    @Override
    protected ImRedPacket saveCreateInfo(ImRedPacketCreateParam param) {
        return null;
    }

    @Override
    protected List<ImRedPacketDistributePlan> doCreateDistributePlan(ImRedPacket imRedPacket, RedPacketDistributeArithmeticTypeEn arithmeticType) {
        return null;
    }

    @Override
    protected Message doOpen(OpenRedPackageActionParam param) {
        // Returns null, so no lock is taken, no plan is popped and no record is written.
        return null;
    }

    @Override
    protected void afterOpenSuccess(OpenRedPackageActionParam param) {

    }

    @Override
    protected Message doSent(ImRedPacketInfo redPacketInfo) {
        return null;
    }

    @Override
    protected void afterSentFailed(ImRedPacketInfo redPacketInfo) {

    }

    @Override
    protected void afterSentSuccess(ImRedPacketInfo redPacketInfo) {

    }

    @Override
    public RedPacketTypeEn support() {
        // support() is the only method here that returns a non-null value.
        return RedPacketTypeEn.PERSONAL;
    }
}
