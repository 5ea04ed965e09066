/*
 * Handles merchant cash withdrawals in two stages, plus listing them. A merchant submit checks the
 * amount, merchant, bound mobile, payout account and SMS code. It then books the amount against
 * the boss account and inserts a withdraw flow in the CHECK state, whose id is the relation id of
 * that account action. An admin pass re-reads the flow, books the success action under the same
 * id, calls the payment service and records SUCCESS or FAILED. Each stage first takes a
 * distributed lock on its own key. The list methods page through the flow table with PageHelper
 * and map rows into H5 or admin view objects.
 */
package com.zennerix.localnews.merchant.service.withdraw.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.constant.DistributedKey;
import com.zennerix.localnews.merchant.domain.MerchantWithdrawFlowExtendMapper;
import com.zennerix.localnews.merchant.dto.H5WithdrawDetail;
import com.zennerix.localnews.merchant.dto.MerchantH5WithdrawItemDTO;
import com.zennerix.localnews.merchant.dto.MerchantToWithdrawDTO;
import com.zennerix.localnews.payment.vo.WithdrawAccountVO;
import com.zennerix.localnews.merchant.entity.MerchantWithdrawFlow;
import com.zennerix.localnews.merchant.entity.MerchantWithdrawManageFlow;
import com.zennerix.localnews.merchant.enums.WithdrawStatus;
import com.zennerix.localnews.merchant.integration.PaymentIntegrationService;
import com.zennerix.localnews.merchant.param.H5MerchantWithdrawListParam;
import com.zennerix.localnews.merchant.param.ManageMerchantWithdrawParam;
import com.zennerix.localnews.merchant.param.MerchantWithdrawFacadeParam;
import com.zennerix.localnews.merchant.param.MerchantWithdrawFlowListParam;
import com.zennerix.localnews.merchant.param.MerchantWithdrawManageParam;
import com.zennerix.localnews.merchant.param.MerchantWithdrawParam;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountActionService;
import com.zennerix.localnews.merchant.service.account.boss.handle.BossAccountContext;
import com.zennerix.localnews.merchant.service.withdraw.MerchantWithdrawService;
import com.zennerix.localnews.merchant.vo.MerchantWithdrawManageFlowVO;
import com.zennerix.localnews.merchants.dto.MerchantInfoDto;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.msg.integration.SmsIntegrationService;
import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class MerchantWithdrawServiceImpl implements MerchantWithdrawService {

    private static final Logger log = LoggerFactory.getLogger(MerchantWithdrawServiceImpl.class);

    private final MerchantWithdrawFlowExtendMapper merchantWithdrawFlowExtendMapper;

    private final BossAccountActionService bossAccountActionService;

    private final SmsIntegrationService smsIntegrationService;

    private final MerchantInfoFacadeService merchantInfoService;

    /**
     * Supplies both the string request ids for locking and the long id that becomes a new withdraw
     * flow's primary key.
     */
    private final SequenceCreater sequenceCreater;

    private final PaymentIntegrationService paymentIntegrationService;

    /**
     * Shared by submit and pass; submit keys are per merchant id, pass keys are per flow id, under
     * different prefixes.
     */
    private final DistributedLock lock;

    @Override
    public MerchantToWithdrawDTO withdraw(MerchantWithdrawParam param) {
        // Zero and negative amounts stop here before any lock or remote call; for example, 0.00
        // compares to ZERO as 0 and is rejected.
        if (param.getWithdrawMoney().compareTo(BigDecimal.ZERO) <= 0) {
            return buildFailed("请输入正确的提现金额");
        }
        // The key is per merchant, so submits for different merchants never block each other.
        String key = DistributedKey.WITHDRAW_SUBMIT.copy().appendKey(param.getMerchantId()).gen();

        String requestId = sequenceCreater.nextStringId();
        // The lock is requested for 2 seconds with a fresh request id, and this method makes no
        // unlock call. A second submit for the same merchant is refused while the key is held.
        if (!lock.lock(key, requestId, 2L, TimeUnit.SECONDS)) {
            return buildFailed("操作过于频繁");
        }

        // The channel is forced to 2 whatever the caller sent. It later drives both the
        // order-number prefix and the flow's payChannel.
        param.setWithdrawChannel((byte) 2);
        MerchantInfoDto merchantInfoDto = merchantInfoService.getMerchantInfoDetail(param.getMerchantId());
        if (Objects.isNull(merchantInfoDto)) {
            return buildFailed("商户不存在");
        }
        String mobile = merchantInfoDto.getMobile();
        if (StringUtils.isBlank(mobile)) {
            return buildFailed("商家绑定的手机号不存在");
        }
        // The payout account is looked up by the merchant's user id, not the merchant id. A record
        // without an account string counts as unbound.
        WithdrawAccountVO paymentAccount = paymentIntegrationService.getPaymentAccount(merchantInfoDto.getUserId());
        if (Objects.isNull(paymentAccount) || StringUtils.isBlank(paymentAccount.getAccount())) {
            return buildFailed("请先绑定支付宝账号");
        }
        // Comparing with Boolean.TRUE makes a null verification result count as a failure too.
        if (!Objects.equals(smsIntegrationService.verifyByType((byte) 9, mobile, param.getCode()), Boolean.TRUE)) {
            return buildFailed("验证码校验失败");
        }
        // This id is made before the account action so it can be both that action's relation id
        // and the primary key of the flow inserted afterwards. The pass step uses flow.getId() to
        // refer back to the same link.
        Long nextLongId = sequenceCreater.nextLongId();
        BossAccountContext context = new BossAccountContext();
        context.setActionEnum(MerchantBossAccountActionEnum.ACCOUNT_ACTION_WITHDRAW_ING);
        context.setAmount(param.getWithdrawMoney());
        context.setUserId(merchantInfoDto.getUserId());
        context.setMerchantId(param.getMerchantId());
        context.setRelationId(nextLongId);
        // The amount is booked to the boss account first. If that fails, no flow row is written
        // and the service's last message becomes the error text.
        Message message = bossAccountActionService.bossAccountActionLogic(context);
        if (!message.isSuccess()) {
            return buildFailed(message.getLastMessage());
        }
        // 账户扣款完成后，生成提现流水及订单
        MerchantWithdrawFlow withdrawFlow = createWithdrawFlow(param, paymentAccount, nextLongId);
        // convert reads payChannel without a null check. That holds here because
        // createWithdrawFlow always sets it from the forced channel.
        return convert(withdrawFlow);
    }


    @Override
    public PageWarper<MerchantH5WithdrawItemDTO> getH5WithdrawList(H5MerchantWithdrawListParam param) {
        // Only the merchant id and paging are copied across, so the H5 list applies no other
        // filters.
        MerchantWithdrawFlowListParam flowListParam = new MerchantWithdrawFlowListParam();
        flowListParam.setMerchantId(param.getMerchantId());
        flowListParam.setPageNum(param.getPageNum());
        flowListParam.setPageSize(param.getPageSize());
        PageWarper<MerchantWithdrawFlow> withdrawList = this.getWithdrawList(flowListParam);

        // 转换页面展示数据，页面难展示的提前转换
        List<MerchantH5WithdrawItemDTO> withdrawItems = withdrawList.getList().stream().map(this::convert2MerchantH5WithdrawItemDTO).collect(Collectors.toList());
        // The raw-typed alias lets the same wrapper, paging totals included, carry the converted
        // items in place of the flow rows.
        PageWarper pageWarper = withdrawList;
        pageWarper.setList(withdrawItems);
        return pageWarper;
    }

    @Override
    public H5WithdrawDetail getH5WithdrawDetail(Long withdrawId) {
        // A null id and a missing row both yield an empty detail object, so callers never get null
        // here.
        if (Objects.isNull(withdrawId)) {
            log.warn("获取提现详情失败，提现id为空");
            return new H5WithdrawDetail();
        }
        // 提现流水查询，理论上都有
        MerchantWithdrawFlow merchantWithdrawFlow = merchantWithdrawFlowExtendMapper.selectByPrimaryKey(withdrawId);
        return this.convert2H5WithdrawDetail(merchantWithdrawFlow);
    }

    private H5WithdrawDetail convert2H5WithdrawDetail(MerchantWithdrawFlow flow) {
        if (Objects.isNull(flow)) {
            return new H5WithdrawDetail();
        }
        H5WithdrawDetail withdrawDTO = new H5WithdrawDetail();
        withdrawDTO.setRealName(flow.getRealName());
        withdrawDTO.setOrderNo(flow.getOrderNo());
        withdrawDTO.setWithdrawId(flow.getId());
        withdrawDTO.setWithdrawTime(flow.getCreateTime());
        withdrawDTO.setStatus(convertStatus(flow.getState()));
        withdrawDTO.setWithdrawMoney(flow.getAmount());
        // Rows read from the table may have no channel, so it is only copied when present.
        if (Objects.nonNull(flow.getPayChannel())) {
            withdrawDTO.setPayChannel(flow.getPayChannel().byteValue());
        }
        withdrawDTO.setAccount(flow.getPayAccount());
        return withdrawDTO;
    }

    private MerchantH5WithdrawItemDTO convert2MerchantH5WithdrawItemDTO(MerchantWithdrawFlow flow) {
        MerchantH5WithdrawItemDTO withdrawDTO = new MerchantH5WithdrawItemDTO();
        withdrawDTO.setWithdrawId(flow.getId());
        withdrawDTO.setWithdrawTime(flow.getCreateTime());
        withdrawDTO.setStatus(convertStatus(flow.getState()));
        withdrawDTO.setWithdrawMoney(flow.getAmount());
        return withdrawDTO;
    }

    /**
     * Collapses the stored state into two display codes. 3 becomes 1; every other value, and null,
     * becomes 2. So a flow still under review shows 2 unless its state byte equals 3.
     */
    private int convertStatus(Byte status) {
        if (Objects.isNull(status)) {
            // 错误的情况，设置为失败
            return 2;
        }
        switch (status) {
            case 3:
                // 成功
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public PageWarper<MerchantWithdrawFlow> getWithdrawList(MerchantWithdrawFlowListParam param) {
        // startPage reads the paging fields from param. doSelectPage runs the mapper query inside
        // that page context and returns the Page with its total count.
        Page<MerchantWithdrawFlow> merchantWithdrawFlows = PageMethod.startPage(param)
                .doSelectPage((() -> merchantWithdrawFlowExtendMapper.selectByParam(param)));
        return new PageWarper<>(merchantWithdrawFlows);
    }

    private MerchantToWithdrawDTO convert(MerchantWithdrawFlow flow) {
        MerchantToWithdrawDTO withdrawDTO = new MerchantToWithdrawDTO();
        withdrawDTO.setSuccess(true);
        withdrawDTO.setWithdrawMoney(flow.getAmount());
        withdrawDTO.setAccount(flow.getPayAccount());
        withdrawDTO.setPayChannel(flow.getPayChannel().byteValue());
        withdrawDTO.setWithdrawTime(flow.getCreateTime());
        withdrawDTO.setOrderNo(flow.getOrderNo());
        withdrawDTO.setWithdrawId(flow.getId());
        return withdrawDTO;
    }

    /**
     * Builds the flow in the CHECK state with zero fee and one timestamp for both create and
     * update, inserts it, and returns the in-memory record without re-reading the row.
     */
    private MerchantWithdrawFlow createWithdrawFlow(MerchantWithdrawParam param, WithdrawAccountVO paymentAccount, Long nextLongId) {
        Date now = new Date();
        MerchantWithdrawFlow record = new MerchantWithdrawFlow();
        record.setId(nextLongId);
        // The order number depends on the channel already forced to 2 in withdraw.
        record.setOrderNo(this.generateWithdrawNum(param.getWithdrawChannel()));
        record.setMerchantId(param.getMerchantId());
        record.setPayChannel(param.getWithdrawChannel().longValue());
        record.setEquipment(param.getDevcId());
        record.setRealName(paymentAccount.getRealName());
        record.setPayAccount(paymentAccount.getAccount());
        record.setAmount(param.getWithdrawMoney());
        record.setFee(BigDecimal.ZERO);
        // 进入审核
        record.setState(WithdrawStatus.CHECK.getStatus());
        record.setClientIp(param.getClientIp());
        record.setEquipment(param.getDevcId());
        record.setCreateTime(now);
        record.setUpdateTime(now);
        merchantWithdrawFlowExtendMapper.insertSelective(record);
        return record;
    }

    /**
     * The prefix is the withdraw type enum's name for the channel; NidGeneratorUtil builds the
     * rest of the order number from it.
     */
    private String generateWithdrawNum(byte withdrawChannel) {
        String prefix = WithdrawTypeEnum.getNameByType(withdrawChannel);
        return NidGeneratorUtil.getOrderNo(prefix);
    }

    /**
     * Every rejection in withdraw goes through here: success false plus the message, with all
     * other fields unset.
     */
    private MerchantToWithdrawDTO buildFailed(String errorMsg) {
        return MerchantToWithdrawDTO.builder().success(false).errorMsg(errorMsg).build();
    }

    @Override
    public PageWarper<MerchantWithdrawManageFlowVO> getManageListByParam(MerchantWithdrawManageParam param) {
        // Same paging pattern as getWithdrawList, but with the admin query, which returns
        // manage-flow rows.
        Page<MerchantWithdrawManageFlow> merchantWithdrawFlows = PageMethod.startPage(param)
                .doSelectPage((() -> merchantWithdrawFlowExtendMapper.selectByManageParam(param)));
        PageWarper pageWarper = new PageWarper<>(merchantWithdrawFlows);
        // Rows are mapped by the property-copy convert overload; the wrapper keeps the totals from
        // the Page.
        pageWarper.setList(merchantWithdrawFlows.stream().map(this::convert).collect(Collectors.toList()));
        return pageWarper;
    }

    @Override
    public Message passWithdraw(ManageMerchantWithdrawParam param) {
        // Only a requested state of 1 is accepted. Any other value, including null, is refused
        // before a lock is taken.
        if (!Objects.equals(param.getState(), (byte) 1)) {
            return Message.build(false, "不支持的操作");
        }
        // Locked per flow id, so two concurrent passes of the same flow cannot both proceed while
        // the key is held.
        String key = DistributedKey.MANAGE_WITHDRAW.copy().appendKey(param.getId()).gen();
        String requestId = sequenceCreater.nextStringId();
        if (!lock.lock(key, requestId, 2L, TimeUnit.SECONDS)) {
            return Message.build(false, "操作过于频繁");
        }
        MerchantWithdrawFlow flow = merchantWithdrawFlowExtendMapper.selectByPrimaryKey(param.getId());
        if (Objects.isNull(flow)) {
            return Message.build(false, "提现记录不存在");
        }
        // SUCCESS and FAILED are final states. Any other state, such as CHECK, may still be
        // passed.
        if (Objects.equals(flow.getState(), WithdrawStatus.SUCCESS.getStatus()) ||
                Objects.equals(flow.getState(), WithdrawStatus.FAILED.getStatus())) {
            return Message.build(false, "该状态不可操作");
        }
        MerchantInfoDto merchantInfoDto = merchantInfoService.getMerchantInfoDetail(flow.getMerchantId());
        if (Objects.isNull(merchantInfoDto)) {
            return Message.build(false, "商户不存在");
        }
        // The success action reuses flow.getId() as its relation id, matching the id the
        // submit-time action was booked with.
        BossAccountContext context = new BossAccountContext();
        context.setActionEnum(MerchantBossAccountActionEnum.ACCOUNT_ACTION_WITHDRAW_SUCCESS);
        context.setAmount(flow.getAmount());
        context.setUserId(merchantInfoDto.getUserId());
        context.setRelationId(flow.getId());
        context.setMerchantId(flow.getMerchantId());
        Message message = bossAccountActionService.bossAccountActionLogic(context);
        // If the account action fails, the flow state stays unchanged and the failure message is
        // logged and returned.
        if (!message.isSuccess()) {
            return this.passWithdrawLog(param, message);
        }

        MerchantWithdrawFacadeParam withdrawParam = new MerchantWithdrawFacadeParam();
        withdrawParam.setWithdrawNo(flow.getOrderNo());
        withdrawParam.setPayChannel(flow.getPayChannel());
        withdrawParam.setRealName(flow.getRealName());
        withdrawParam.setPayAccount(flow.getPayAccount());
        withdrawParam.setAmount(flow.getAmount());
        withdrawParam.setMerchantId(flow.getMerchantId());
        // The payout call is made only after the account action succeeded. Its result decides
        // whether the flow becomes FAILED or SUCCESS, and its message is what the caller receives.
        message = paymentIntegrationService.merchantWithdraw(withdrawParam);
        if (!message.isSuccess()) {
            merchantWithdrawFlowExtendMapper.updateStatue(flow.getId(), WithdrawStatus.FAILED.getStatus());
            return this.passWithdrawLog(param, message);
        }
        merchantWithdrawFlowExtendMapper.updateStatue(flow.getId(), WithdrawStatus.SUCCESS.getStatus());
        return this.passWithdrawLog(param, message);
    }

    /**
     * Logs request and result as JSON and returns the message unchanged, so every exit after the
     * account action leaves a log line.
     */
    private Message passWithdrawLog(ManageMerchantWithdrawParam param, Message message) {
        log.info("发起提现，请求参数: {} 处理结果: {}", JSON.toJSONString(param), JSON.toJSONString(message));
        return message;
    }

    private MerchantWithdrawManageFlowVO convert(MerchantWithdrawManageFlow flow) {
        MerchantWithdrawManageFlowVO flowVO = new MerchantWithdrawManageFlowVO();
        // copyProperties copies readable to writable properties with matching names; anything
        // without a counterpart keeps its default.
        BeanUtils.copyProperties(flow, flowVO);
        return flowVO;
    }

    /**
     * Constructor injection fills every final dependency; as the only constructor, Spring uses it
     * to build the bean.
     */
    public MerchantWithdrawServiceImpl(MerchantWithdrawFlowExtendMapper merchantWithdrawFlowExtendMapper, BossAccountActionService bossAccountActionService, SmsIntegrationService smsIntegrationService, MerchantInfoFacadeService merchantInfoService, SequenceCreater sequenceCreater, PaymentIntegrationService paymentIntegrationService, DistributedLock lock) {
        this.merchantWithdrawFlowExtendMapper = merchantWithdrawFlowExtendMapper;
        this.bossAccountActionService = bossAccountActionService;
        this.smsIntegrationService = smsIntegrationService;
        this.merchantInfoService = merchantInfoService;
        this.sequenceCreater = sequenceCreater;
        this.paymentIntegrationService = paymentIntegrationService;
        this.lock = lock;
    }
}
