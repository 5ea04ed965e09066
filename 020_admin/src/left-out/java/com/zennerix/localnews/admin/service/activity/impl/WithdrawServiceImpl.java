/*
 * Backs the admin withdrawal screens by listing withdrawal flows with user, IP-location and
 * account data added, by building a detailed profile of the user behind one withdrawal, and by
 * moving a withdrawal either to a WeChat payout or to delayed audit. Every lookup goes through the
 * injected mappers, and IPUtil turns IP strings into a province and city. The payout path first
 * claims the row with a conditional state update, then hands the flow to
 * WithdrawIntegrationService and returns its Message unchanged. The user's cash invite records are
 * split into valid and invalid sets, which are summed into available and discarded bounty cash.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.localnews.user.domain.InviteRecordMapper;
import com.zennerix.localnews.user.domain.UserAccountMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.admin.domain.WithdrawMapper;
import com.zennerix.localnews.user.dto.BountyDTO;
import com.zennerix.localnews.admin.dto.PlatformRewardCashDTO;
import com.zennerix.localnews.admin.dto.WithdrawFlowDTO;
import com.zennerix.localnews.admin.dto.WithdrawUserInfo;
import com.zennerix.localnews.user.enums.InviteRecordStateEnum;
import com.zennerix.localnews.user.enums.InviteRecordStatusEnum;
import com.zennerix.localnews.admin.enums.WithdrawEnum;
import com.zennerix.localnews.admin.integration.WithdrawIntegrationService;
import com.zennerix.localnews.admin.param.InviteRecordParam;
import com.zennerix.localnews.admin.param.WithdrawParam;
import com.zennerix.localnews.admin.service.activity.WithdrawService;
import com.zennerix.newidea.component.tools.IPUtil;
import com.zennerix.localnews.user.vo.InviteRecord;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.localnews.user.vo.UserLoginHistory;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.vo.IP;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Holds only injected collaborators and no per-request state, so calls for different ids share
 * nothing but the mappers.
 */
@Service
public class WithdrawServiceImpl implements WithdrawService {

    private static final Logger log = LoggerFactory.getLogger(WithdrawServiceImpl.class);

    @Autowired
    private WithdrawMapper withdrawMapper;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private UserAccountMapper userAccountMapper;

    @Autowired
    private InviteRecordMapper inviteRecordMapper;

    /**
     * Resolves an IP string to an IP value, whose province and city are appended to every address
     * shown by the listing and the profile.
     */
    @Autowired
    private IPUtil ipUtil;

    @Autowired
    private WithdrawIntegrationService withdrawIntegrationService;

    @Override
    public PageWarper<WithdrawFlowDTO> getWithdrawList(WithdrawParam withdrawParam) {
        Date now = new Date();
        // The current time, formatted as yyyy-MM-dd HH:mm:ss, replaces whatever abortTime the
        // caller set before the query runs.
        withdrawParam.setAbortTime(DateUtils.formatAtWill(now, "yyyy-MM-dd HH:mm:ss"));

        //提现流水列表
        PageWarper<WithdrawFlowDTO> pageWarper = new PageWarper<WithdrawFlowDTO>(withdrawMapper.queryWithdrawList(withdrawParam));
        // Each row on the page gets its own user, account and IP lookups, so one page costs
        // several queries per row; rows whose user no longer exists keep only the columns the
        // query returned.
        pageWarper.getList().forEach(withdrawFlowDTO -> {
            User user = userMapper.selectByUserId(withdrawFlowDTO.getUserId());
            if (user != null) {
                IP clientIp = ipUtil.find(withdrawFlowDTO.getClientIp());
                // The address and its location are joined with an HTML line break for display,
                // giving the form "ip<br/>province city".
                withdrawFlowDTO.setClientIp(withdrawFlowDTO.getClientIp() + "<br/>" + clientIp.getProvince() + " " + clientIp.getCity());
                withdrawFlowDTO.setEquipment(user.getEquipment());
                withdrawFlowDTO.setNickname(user.getNickname());

                WithdrawEnum withdrawEnum = WithdrawEnum.getWithdrawEnumByState(withdrawFlowDTO.getState());
                withdrawFlowDTO.setStateDesc(withdrawEnum.getDesc());

                UserAccount userAccount = userAccountMapper.getUserAccount(withdrawFlowDTO.getUserId());
                // Shows withdrawn cash over total cash, each rounded half-up to two decimals:
                // 12.345 withdrawn and 100 total give "12.35/100.00".
                withdrawFlowDTO.setAccountInfo(userAccount.getWithdrawalCash().setScale(2, BigDecimal.ROUND_HALF_UP) + "/"
                        + userAccount.getTotalCash().setScale(2, BigDecimal.ROUND_HALF_UP));

                // Post reward and hot-post share cash are copied from the account into a separate
                // DTO rather than into the flow fields.
                PlatformRewardCashDTO platformRewardCashDTO = new PlatformRewardCashDTO();
                platformRewardCashDTO.setPostReward(userAccount.getPostReward());
                platformRewardCashDTO.setShareHotPostCash(userAccount.getHotPostShareCash());
                withdrawFlowDTO.setRewardCashDTO(platformRewardCashDTO);
            }
        });

        return pageWarper;

    }

    @Override
    public WithdrawUserInfo getWithdrawUserInfo(Long id) {
        WithdrawFlow withdrawFlow = getWithdraw(id);
        // An unknown id yields null with an error log, so callers must handle a null profile.
        if (withdrawFlow == null) {
            log.error("当前订单的提现用户相关信息不存在");
            return null;
        }

        return generateWithdrawUserInfo(withdrawFlow.getUserId(), withdrawFlow.getPayAccount());

    }

    /**
     * openId is the flow's pay account; the method returns null before setting any field when the
     * user row is missing.
     */
    private WithdrawUserInfo generateWithdrawUserInfo(Long userId, String openId) {
        WithdrawUserInfo withdrawUserInfo = new WithdrawUserInfo();
        User user = userMapper.selectByUserId(userId);
        if (user == null) {
            log.error("用户[{}]不存在", userId);
            return null;
        }

        withdrawUserInfo.setUserId(userId);
        withdrawUserInfo.setNickname(user.getNickname());
        withdrawUserInfo.setPhone(user.getPhone());
        withdrawUserInfo.setOpenId(openId);

        String registerName = "";
        // valueOf needs the stored channel to equal an InviteTypeEnum constant name exactly,
        // otherwise it throws IllegalArgumentException; an empty channel leaves the description
        // empty.
        if (StringUtils.isNotEmpty(user.getRegisterChannel())) {
            registerName = InviteTypeEnum.valueOf(user.getRegisterChannel()).getDesc();
        }
        // Address and channel description are joined directly, so "CityX" and "desc" give
        // "CityXdesc"; an empty or null address then resets the whole field to "", which drops the
        // channel description too.
        withdrawUserInfo.setRegisterChannel(user.getRegisteredAddress() + "" + registerName);
        if (StringUtils.isEmpty(user.getRegisteredAddress())) {
            withdrawUserInfo.setRegisterChannel("");
        }

        withdrawUserInfo.setChannel(user.getChannelName());

        withdrawUserInfo.setCreateTime(user.getCreateTime());
        withdrawUserInfo.setEquipment(user.getEquipment());
        IP regIp = ipUtil.find(user.getRegIp());
        withdrawUserInfo.setRegIp(user.getRegIp() + " " + regIp.getProvince() + " " + regIp.getCity());

        //用户地区、登录及账户信息
        withdrawUserInfo.setAreaName(userMapper.selectLocationByUserId(userId));
        // Login history is optional; without it the three last-login fields stay unset.
        UserLoginHistory userLoginHistory = userMapper.selectHistoryByUserId(userId);
        if (userLoginHistory != null) {
            IP historyIp = ipUtil.find(userLoginHistory.getLastLoginIp());
            withdrawUserInfo.setLastLoginIp(userLoginHistory.getLastLoginIp() + " " + historyIp.getProvince() + " " + historyIp.getCity());
            withdrawUserInfo.setLastLginTime(userLoginHistory.getLastLoginTime());
            withdrawUserInfo.setLastLoginEquipment(userLoginHistory.getEquipment());
        }

        UserAccount userAccount = userAccountMapper.getUserAccount(userId);
        // Without an account row the cash fields stay unset rather than zero.
        if (userAccount != null) {
            withdrawUserInfo.setDrawablelCash(userAccount.getDrawablelCash());
            withdrawUserInfo.setTotalCash(userAccount.getTotalCash());
            withdrawUserInfo.setWithdrawalCash(userAccount.getWithdrawalCash());
        }

        //邀请记录信息
        List<InviteRecord> inviteRecords = getUserAllInviteRecordByCash(userId);
        BountyDTO bountyDTO = generateBounty(inviteRecords);

        withdrawUserInfo.setAvailableCash(bountyDTO.getAvailableCash());
        withdrawUserInfo.setDiscardCash(bountyDTO.getDiscardCash());
        // The invite count includes every record the cash query returned, whether valid, invalid
        // or already withdrawn.
        withdrawUserInfo.setSuccessInviteNum(inviteRecords.size());

        return withdrawUserInfo;
    }

    @Override
    public Message userPassWithdrawal(Long id) {
        try {
            WithdrawFlow withdrawFlow = getWithdraw(id);
            if (withdrawFlow == null) {
                log.error("id为[{}]的提现订单不存在", id);
                return Message.build(false).setMessage("id为[" + id + "]的提现订单不存在");
            }

            if (WithdrawEnum.SUCCESS_PAYMENT.getState().equals(withdrawFlow.getState()) ||
                    WithdrawEnum.FAIL_PAYMENT.getState().equals(withdrawFlow.getState()) ||
                    WithdrawEnum.DURING_PAYMENT.getState().equals(withdrawFlow.getState())) {

                log.error("id为[{}]的提现订单已进行处理，状态为[{}]，后台不予处理", id, withdrawFlow.getState());
                return Message.build(false).setMessage("id为[" + id + "]的提现订单已进行处理,状态为[" + withdrawFlow.getState() + "]，后台不予处理");
            }

            log.info("id为[{}]的提现订单状态为[{}]，当前操作直接提现到微信", id, withdrawFlow.getState());
            // The state is stored as in-payment before the WeChat request is made, only while the
            // row still holds the state read above. A second click that arrives during the
            // request then fails the check above; of two concurrent clicks that both passed it,
            // only one updates the row and the other is refused here.
            //更新提现流水进行中状态
            if (withdrawMapper.updateStateIfUnchanged(id, withdrawFlow.getState(), WithdrawEnum.DURING_PAYMENT.getState()) == 0) {
                return Message.build(false).setMessage("id为[" + id + "]的提现订单已进行处理，后台不予处理");
            }
            // Keeps the in-memory flow equal to the row just updated, so the integration service
            // receives the in-payment state.
            withdrawFlow.setState(WithdrawEnum.DURING_PAYMENT.getState());
            //发起微信提现申请
            return withdrawIntegrationService.userWithdraw(withdrawFlow);
        } catch (Exception e) {
            log.error("提现失败: {}", id, e);
            return Message.build(false).setMessage("提现失败: " + id);
        }
    }

    @Override
    public void userCheckWithdrawal(Long id) {
        WithdrawFlow withdrawFlow = getWithdraw(id);
        if (withdrawFlow == null) {
            return;
        }
        //延时审核
        withdrawFlow.setState(WithdrawEnum.DELAY_AUDIT.getState());
        withdrawMapper.updateWithdrawFlow(withdrawFlow);
    }


    private WithdrawFlow getWithdraw(Long id) {
        return withdrawMapper.getWithdraw(id);
    }

    /**
     * Builds the criteria for the user's invite records: award type CASH, award ZERO and status 1;
     * the result feeds both the bounty sums and the invite count.
     */
    private List<InviteRecord> getUserAllInviteRecordByCash(Long userId) {
        InviteRecordParam inviteRecordParam = new InviteRecordParam();
        inviteRecordParam.setUserId(userId);
        inviteRecordParam.setAwardType("CASH");
        inviteRecordParam.setAward(BigDecimal.ZERO);
        inviteRecordParam.setStatus((byte) 1);
        return inviteRecordMapper.queryUserInviteRecord(inviteRecordParam);
    }

    private BountyDTO generateBounty(List<InviteRecord> inviteRecords) {
        BountyDTO bountyDTO = new BountyDTO();
        // With no records the DTO is returned with neither cash field set.
        if (CollectionUtils.isEmpty(inviteRecords)) {
            return bountyDTO;
        }

        List<InviteRecord> validList = this.filterValid(inviteRecords);
        //可领取金额 赏金列表
        if (!CollectionUtils.isEmpty(validList)) {
            List<InviteRecord> availableCashList = Lists.newArrayList();
            BigDecimal availableCash = BigDecimal.ZERO;
            for (InviteRecord inviteRecord : validList) {
                if (InviteRecordStateEnum.ACCEPT_INVITE.getName().equals(inviteRecord.getInviteState())) {
                    // Relabels the record's state in place with its description, which changes the
                    // caller's objects; the invalid filter below checks only status, so this
                    // relabelling does not affect it.
                    inviteRecord.setInviteState(InviteRecordStateEnum.ACCEPT_INVITE.getDesc());
                    availableCashList.add(inviteRecord);
                }
                // The award of every valid record is added, whatever its invite state, so valid
                // awards of 1.00 (accepted) and 2.00 (any other state) give 3.00; the state checks
                // only decide which records join the list.
                availableCash = availableCash.add(inviteRecord.getAward());
            }
            for (InviteRecord inviteRecord : validList) {
                if (InviteRecordStateEnum.LOGIN_APP.getName().equals(inviteRecord.getInviteState())) {
                    inviteRecord.setInviteState(InviteRecordStateEnum.LOGIN_APP.getDesc());
                    availableCashList.add(inviteRecord);
                }
            }

            bountyDTO.setAvailableCash(availableCash);
        }

        List<InviteRecord> invalidList = this.filterInValid(inviteRecords);

        //丢弃金额 赏金列表
        if (!CollectionUtils.isEmpty(invalidList)) {

            List<InviteRecord> discardCashList = Lists.newArrayList();
            BigDecimal discardCash = BigDecimal.ZERO;
            // Every invalid record counts toward the discarded cash; only the overdue and
            // not-new-user states are relabelled, and other states keep their raw value.
            for (InviteRecord inviteRecord : invalidList) {
                if (InviteRecordStateEnum.OVERDUE_INVALID.getName().equals(inviteRecord.getInviteState())) {
                    inviteRecord.setInviteState(InviteRecordStateEnum.OVERDUE_INVALID.getDesc());
                }
                if (InviteRecordStateEnum.NOT_NEW_USER.getName().equals(inviteRecord.getInviteState())) {
                    inviteRecord.setInviteState(InviteRecordStateEnum.NOT_NEW_USER.getDesc());
                }
                discardCashList.add(inviteRecord);
                discardCash = discardCash.add(inviteRecord.getAward());
            }

            bountyDTO.setDiscardCash(discardCash);
        }

        return bountyDTO;
    }

    //过滤原始的有效邀请数据
    private List<InviteRecord> filterValid(List<InviteRecord> inviteRecords) {
        // Valid means VALID status and a state other than SUCCESS_WITHDRAW, so money already
        // withdrawn is never counted as available.
        List<InviteRecord> validList = inviteRecords.stream().filter(inviteRecord ->
                InviteRecordStatusEnum.VALID.getStatus().equals(inviteRecord.getStatus()) &&
                        !InviteRecordStateEnum.SUCCESS_WITHDRAW.getName().equals(inviteRecord.getInviteState())
        ).collect(Collectors.toList());

        return validList;
    }

    //过滤出无效的邀请记录
    private List<InviteRecord> filterInValid(List<InviteRecord> inviteRecords) {
        List<InviteRecord> invalidList = inviteRecords.stream().filter(inviteRecord ->
                InviteRecordStatusEnum.INVALID.getStatus().equals(inviteRecord.getStatus())
        ).collect(Collectors.toList());

        return invalidList;
    }

    //过滤出已成功提现的有效邀请记录
    private List<InviteRecord> filterObtain(List<InviteRecord> inviteRecords) {
        // Complements filterValid within VALID status: the two split valid records by whether
        // their state is SUCCESS_WITHDRAW.
        List<InviteRecord> obtainList = inviteRecords.stream().filter(inviteRecord ->
                InviteRecordStatusEnum.VALID.getStatus().equals(inviteRecord.getStatus()) &&
                        InviteRecordStateEnum.SUCCESS_WITHDRAW.getName().equals(inviteRecord.getInviteState())
        ).collect(Collectors.toList());

        return obtainList;
    }

}
