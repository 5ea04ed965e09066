/*
 * Carries the state of one lottery join from step to step: the request param, phase info, join
 * source, user, join counter, skip flags, join time, join-times state and join code. Lombok @Data
 * adds getters, setters, equals, hashCode and toString, so any step can read or overwrite any
 * field. The hand-written builder sets the same eleven fields at once through the package-private
 * all-args constructor.
 */
package com.zennerix.localnews.merchant.service.lottery.context;

import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinStateDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseJoinParam;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import lombok.Data;

import java.util.Date;

/**
 * 抽奖参与流程的上下文参数
 */
@Data
public class LotteryJoinContext {
    private LotteryPhaseJoinParam param;
    private LotteryPhaseCoreInfoDTO phaseInfo;
    private LotteryJoinSourceEnum joinSource;
    private Long currentJoinNum;
    /**
     * A wrapper Boolean, like skipTriggerDraw and skipActualLimit, so an unset flag is null, not
     * false, and must be checked for null before it is unboxed.
     */
    private Boolean followMerchantUser;
    private UserInfoDTO userInfo;
    private Boolean skipTriggerDraw;
    private Boolean skipActualLimit;
    private Date joinTime;
    private LotteryJoinStateDTO joinTimesInfo;
    private String joinCode;

    /**
     * Leaves every field null, for code that fills the context through setters instead of the
     * builder.
     */
    public LotteryJoinContext() {
    }

    /**
     * Package-private, so code outside this package reaches it only through builder(); each
     * argument is stored by plain assignment, so the Date and the DTOs are shared with the caller.
     */
    LotteryJoinContext(LotteryPhaseJoinParam param, LotteryPhaseCoreInfoDTO phaseInfo, LotteryJoinSourceEnum joinSource, Long currentJoinNum, Boolean followMerchantUser, UserInfoDTO userInfo, Boolean skipTriggerDraw, Boolean skipActualLimit, Date joinTime, LotteryJoinStateDTO joinTimesInfo, String joinCode) {
        this.param = param;
        this.phaseInfo = phaseInfo;
        this.joinSource = joinSource;
        this.currentJoinNum = currentJoinNum;
        this.followMerchantUser = followMerchantUser;
        this.userInfo = userInfo;
        this.skipTriggerDraw = skipTriggerDraw;
        this.skipActualLimit = skipActualLimit;
        this.joinTime = joinTime;
        this.joinTimesInfo = joinTimesInfo;
        this.joinCode = joinCode;
    }

    public static LotteryJoinContextBuilder builder() {
        return new LotteryJoinContextBuilder();
    }

    /**
     * Each setter overwrites its field and returns this, so calls can be chained; any field that
     * is never set stays null in the built context.
     */
    public static class LotteryJoinContextBuilder {
        private LotteryPhaseJoinParam param;
        private LotteryPhaseCoreInfoDTO phaseInfo;
        private LotteryJoinSourceEnum joinSource;
        private Long currentJoinNum;
        private Boolean followMerchantUser;
        private UserInfoDTO userInfo;
        private Boolean skipTriggerDraw;
        private Boolean skipActualLimit;
        private Date joinTime;
        private LotteryJoinStateDTO joinTimesInfo;
        private String joinCode;

        LotteryJoinContextBuilder() {
        }

        public LotteryJoinContextBuilder param(LotteryPhaseJoinParam param) {
            this.param = param;
            return this;
        }

        public LotteryJoinContextBuilder phaseInfo(LotteryPhaseCoreInfoDTO phaseInfo) {
            this.phaseInfo = phaseInfo;
            return this;
        }

        public LotteryJoinContextBuilder joinSource(LotteryJoinSourceEnum joinSource) {
            this.joinSource = joinSource;
            return this;
        }

        public LotteryJoinContextBuilder currentJoinNum(Long currentJoinNum) {
            this.currentJoinNum = currentJoinNum;
            return this;
        }

        public LotteryJoinContextBuilder followMerchantUser(Boolean followMerchantUser) {
            this.followMerchantUser = followMerchantUser;
            return this;
        }

        public LotteryJoinContextBuilder userInfo(UserInfoDTO userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public LotteryJoinContextBuilder skipTriggerDraw(Boolean skipTriggerDraw) {
            this.skipTriggerDraw = skipTriggerDraw;
            return this;
        }

        public LotteryJoinContextBuilder skipActualLimit(Boolean skipActualLimit) {
            this.skipActualLimit = skipActualLimit;
            return this;
        }

        public LotteryJoinContextBuilder joinTime(Date joinTime) {
            this.joinTime = joinTime;
            return this;
        }

        public LotteryJoinContextBuilder joinTimesInfo(LotteryJoinStateDTO joinTimesInfo) {
            this.joinTimesInfo = joinTimesInfo;
            return this;
        }

        public LotteryJoinContextBuilder joinCode(String joinCode) {
            this.joinCode = joinCode;
            return this;
        }

        public LotteryJoinContext build() {
            // Makes a new context from the builder's current fields on every call, so one builder
            // can build several contexts that refer to the same objects.
            return new LotteryJoinContext(param, phaseInfo, joinSource, currentJoinNum, followMerchantUser, userInfo, skipTriggerDraw, skipActualLimit, joinTime, joinTimesInfo, joinCode);
        }

        public String toString() {
            return "LotteryJoinContext.LotteryJoinContextBuilder(param=" + this.param + ", phaseInfo=" + this.phaseInfo + ", joinSource=" + this.joinSource + ", currentJoinNum=" + this.currentJoinNum + ", followMerchantUser=" + this.followMerchantUser + ", userInfo=" + this.userInfo + ", skipTriggerDraw=" + this.skipTriggerDraw + ", skipActualLimit=" + this.skipActualLimit + ", joinTime=" + this.joinTime + ", joinTimesInfo=" + this.joinTimesInfo + ", joinCode=" + this.joinCode + ")";
        }
    }
}
