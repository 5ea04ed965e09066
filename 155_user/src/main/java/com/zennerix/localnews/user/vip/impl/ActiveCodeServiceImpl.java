/*
 * Manages VIP activation codes: looking them up, moving their remaining and used counts up or
 * down, topping up a user's code, generating short codes from Redis counters, exporting batches of
 * channel codes and checking offline bind rows. New codes come from nextCode, which
 * execBatchExport calls in random-sized chunks before inserting all rows in one batch. Processing
 * a code picks an ActiveCodeTypeEnum from the context and hands the context to the strategy
 * registered for that type in the constructor. UserVipService and ActivationVipManager are fetched
 * from the Spring context on first use and kept in fields, while the other collaborators are
 * injected once.
 */
package com.zennerix.localnews.user.vip.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.domain.vip.UserActiveCodeMapper;
import com.zennerix.localnews.user.domain.vip.UserActiveRelationMapper;
import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;
import com.zennerix.localnews.user.enums.AppConst;
import com.zennerix.localnews.user.invite.UserInviteService;
import com.zennerix.localnews.user.invite.bind.BindInviteManager;
import com.zennerix.localnews.user.model.ResultDTO;
import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.param.AddTimesParam;
import com.zennerix.localnews.user.param.OfflineBindRelationParam;
import com.zennerix.localnews.user.properties.UserVipProperties;
import com.zennerix.localnews.user.utils.NumberConvertUtils;
import com.zennerix.localnews.user.vip.ActiveCodeService;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vip.VipCardService;
import com.zennerix.localnews.user.vip.activation.ActivationVipManager;
import com.zennerix.localnews.user.vip.code.ActiveCodeProcessContext;
import com.zennerix.localnews.user.vip.code.IActiveCodeProcessStrategy;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserInviteOrderVO;
import com.zennerix.localnews.user.vo.vip.UserActiveCodeBean;
import com.zennerix.localnews.user.vo.vip.UserActiveRelationBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 新用户vip激活码服务实现
 *
 */
@Service
public class ActiveCodeServiceImpl implements ActiveCodeService {


    private static final Logger log = LoggerFactory.getLogger(ActiveCodeServiceImpl.class);

    /**
     * Keyed by each strategy's match() value; filled only in the constructor and read by process.
     */
    private Map<ActiveCodeTypeEnum, IActiveCodeProcessStrategy> strategyMap;
    private final UserActiveCodeMapper userActiveCodeMapper;
    private final UserActiveRelationMapper userActiveRelationMapper;
    private final RedisStringAdapter redisStringAdapter;
    private final VipCardService vipCardService;
    private final SequenceCreater sequenceCreater;
    private final UserVipProperties userVipProperties;
    private final UserMapper userMapper;
    /**
     * Multiplied by the counter number in nextCode, giving each of the 20 counters its own band of
     * numbers.
     */
    private static final Long START_NUM = 10000000L;
    private final UserInviteService userInviteService;
    private UserVipService userVipService;
    private final BindInviteManager bindInviteManager;
    private ActivationVipManager activationVipManager;

    @Autowired
    public ActiveCodeServiceImpl(List<IActiveCodeProcessStrategy> strategyList,
                                 UserActiveCodeMapper userActiveCodeMapper, UserActiveRelationMapper userActiveRelationMapper,
                                 RedisStringAdapter redisStringAdapter, VipCardService vipCardService, SequenceCreater sequenceCreater,
                                 UserVipProperties userVipProperties, UserMapper userMapper, UserInviteService userInviteService,
                                 BindInviteManager bindInviteManager) {
        this.userActiveCodeMapper = userActiveCodeMapper;
        this.userActiveRelationMapper = userActiveRelationMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.vipCardService = vipCardService;
        this.sequenceCreater = sequenceCreater;
        this.userVipProperties = userVipProperties;
        this.userMapper = userMapper;
        this.userInviteService = userInviteService;
        this.bindInviteManager = bindInviteManager;
        strategyMap = Maps.newHashMap();
        // When two strategies return the same type, the one later in the injected list replaces
        // the earlier one, since HashMap.put overwrites.
        strategyList.forEach(strategy -> strategyMap.put(strategy.match(), strategy));
    }

    /**
     * Resolved from the Spring context on the first call and cached in the field, so later calls
     * reuse it without another lookup.
     */
    private UserVipService getUserVipService() {
        if (userVipService == null) {
            userVipService = SpringContextHolder.getBean(UserVipService.class);
        }
        return userVipService;
    }

    /**
     * Same lazy lookup as getUserVipService, for the manager used here to activate VIP manually.
     */
    private ActivationVipManager getActivationVipManager() {
        if (activationVipManager == null) {
            activationVipManager = SpringContextHolder.getBean(ActivationVipManager.class);
        }
        return activationVipManager;
    }

    @Override
    public UserActiveCodeBean getUsableActiveCode(String activeCode) {
        UserActiveCodeBean entity = userActiveCodeMapper.selectByCode(activeCode);
        if (null == entity) {
            return null;
        }
        return entity;
    }

    @Override
    public UserActiveCodeBean getActiveCode(String activeCode) {
        return userActiveCodeMapper.selectByCode(activeCode);
    }

    @Override
    @Retryable(RetryException.class)
    public Message decrementWithRetry(String activeCode) {

        UserActiveCodeBean currentActiveCode = userActiveCodeMapper.selectByCode(activeCode);
        // The code is expected to exist; a count already at zero or below returns a failure
        // without writing.
        if (currentActiveCode.getMaxTimes() <= 0) {
            return Message.build(false, "激活码无可用次数");
        }
        currentActiveCode.setMaxTimes(currentActiveCode.getMaxTimes() - 1);
        currentActiveCode.setActiveTimes(currentActiveCode.getActiveTimes() + 1);
        // Example: maxTimes 1 and activeTimes 4 become 0 and 5 and the status turns DISALBE; from
        // maxTimes 3 it becomes 2 and stays ENABLE.
        if (currentActiveCode.getMaxTimes() <= 0) {
            currentActiveCode.setStatus(AppConst.DISALBE);
        } else {
            currentActiveCode.setStatus(AppConst.ENABLE);
        }
        int result = userActiveCodeMapper.updateTimes(currentActiveCode);
        // A zero row count from updateTimes counts as a failed write and triggers the retry
        // described above.
        if (result == 0) {
            log.error("激活码扣除失败，激活码为：{}", activeCode);
            throw new RetryException("扣除激活码可用次数更新失败，重试");
        }
        return Message.build(result);
    }

    @Override
    @Retryable(RetryException.class)
    public Message incrementWithRetry(String activeCode) {

        UserActiveCodeBean currentActiveCode = userActiveCodeMapper.selectByCode(activeCode);
        // Gives back one use, and the status is reset to ENABLE even if the code had been
        // disabled.
        currentActiveCode.setStatus(AppConst.ENABLE);
        currentActiveCode.setMaxTimes(currentActiveCode.getMaxTimes() + 1);
        // A negative count is lifted to 1, e.g. -3 becomes -2 and then 1, so the restored code has
        // at least one use.
        if (currentActiveCode.getMaxTimes() <= 0) {
            currentActiveCode.setMaxTimes(1);
        }
        // activeTimes is never lowered below zero.
        if (currentActiveCode.getActiveTimes() > 0) {
            currentActiveCode.setActiveTimes(currentActiveCode.getActiveTimes() - 1);
        }
        int result = userActiveCodeMapper.updateTimes(currentActiveCode);
        // As in decrementWithRetry, zero updated rows throws RetryException so the whole
        // read-and-write runs again.
        if (result == 0) {
            log.error("激活码更新失败，激活码为：{}", activeCode);
            throw new RetryException("增加激活码可用次数更新失败，重试");
        }
        return Message.build(result);
    }

    @Override
    public Message addActiveTimes(AddTimesParam param) {
        //如果用户还不是vip，通过手工的方式开通vip
        Boolean vip = getUserVipService().isVip(param.getUserId());
        if (Boolean.FALSE.equals(vip)) {
            log.info("用户[{}]不是VIP，添加激活码时，手工激活VIP", param.getUserId());
            ActivationUserVipParam vipParam = new ActivationUserVipParam();
            vipParam.setUserId(param.getUserId());
            vipParam.setActivationVipEnum(ActivationVipEnum.MANUAL);
            Message message = getActivationVipManager().activationVip(vipParam);
            // Activation runs before the code lookup and before the range check, so a request with
            // an out-of-range count can still make the user VIP before it fails.
            if (Boolean.FALSE.equals(message.isSuccess())) {
                return message;
            }
        }
        UserActiveCodeBean activeCode = userActiveCodeMapper.selectByUserId(param.getUserId());
        if (null == activeCode) {
            return Message.build(false, "用户未开通VIP或无激活码");
        }
        // Accepted counts are 1 to 99999 inclusive.
        if (param.getTimes() <= 0 || param.getTimes() > 99999) {
            return Message.build(false, "激活码设置范围超过限制范围");
        }
        // The requested count reaches addTimes through the maxTimes field of the loaded row.
        activeCode.setMaxTimes(param.getTimes());
        activeCode.setStatus(AppConst.ENABLE);
        //更新激活次数
        int total = userActiveCodeMapper.addTimes(activeCode);
        // The user's VIP cache is dropped only when a row changed, so later reads see the new
        // count.
        if (total > 0) {
            getUserVipService().removeCache(param.getUserId());
        }
        return Message.build(total);
    }

    @Override
    public ActiveCodeDTO process(ActiveCodeProcessContext context) {
        // PAY takes priority over any code in the context; otherwise a non-blank code picks
        // CHANNEL or SUB from the stored card type, and no code means MANUAL.
        if (ActivationVipEnum.PAY.equals(context.getActivationVipType())) {
            context.setActiveCodeType(ActiveCodeTypeEnum.PAYMENT);
        } else if (StringUtils.isNotBlank(context.getCode())) {
            // The code must exist, since its card type is read right away; the loaded row is kept
            // on the context for the strategy.
            UserActiveCodeBean sourceCodeInfo = getActiveCode(context.getCode());
            context.setSourceCodeInfo(sourceCodeInfo);
            if (Objects.equals(ActiveCodeTypeEnum.CHANNEL.getCode(), sourceCodeInfo.getCardType())) {
                context.setActiveCodeType(ActiveCodeTypeEnum.CHANNEL);
            } else {
                context.setActiveCodeType(ActiveCodeTypeEnum.SUB);
            }
        } else {
            context.setActiveCodeType(ActiveCodeTypeEnum.MANUAL);
        }
        // A strategy must be registered for the chosen type; its result is returned as is.
        return strategyMap.get(context.getActiveCodeType()).process(context);

    }


    @Override
    public String nextCode() {
        // Takes the single code from a draw of size one.
        return nextCode(1).get(0);
    }

    /**
     * Draws `limit` consecutive numbers from one of 20 Redis counters, chosen at random, and turns
     * each into a 6-character short code. Counter n starts at 10000000 × n, so counter 3 starts at
     * 30000000; a counter not there yet is set and drawn from in one atomic step.
     */
    @Override
    public List<String> nextCode(Integer limit) {

        int randomKey = RandomUtils.nextInt(1, 21);
        KeyGenerator key = RedisConfig.VIP_CODE_KEY.copy().appendKey(randomKey);
        // The returned value is the last number of the drawn block, so the block runs from
        // afterIncrementNum - limit + 1 up to afterIncrementNum.
        long afterIncrementNum = redisStringAdapter.incrementWithDefault(key, START_NUM * randomKey + limit, limit);
        List<String> codeList = new ArrayList<>(limit);
        // Counting i down makes the list ascending: with limit 3 and a result of 30000010, codes
        // come from 30000008, 30000009 and 30000010 in that order.
        for (int i = limit - 1; i >= 0; i--) {
            codeList.add(NumberConvertUtils.convertToShortCode(afterIncrementNum - i, 6));
        }
        return codeList;
    }

    @Override
    public List<ActiveCodeDTO> execBatchExport(String areaCode, int limit) {
        // Card numbers are read by index i, so nextCard must return at least limit entries.
        List<String> cardNoList = vipCardService.nextCard(areaCode, limit);
        List<ActiveCodeDTO> result = new ArrayList<>(limit);
        List<UserActiveCodeBean> saveList = new ArrayList<>(limit);
        //预留空间
        List<String> phaseCodeList = Lists.newArrayList();
        for (int i = 0; i < limit; i++) {
            // Codes are fetched in chunks of 50 to 299, since nextInt's upper bound is exclusive,
            // each chunk from a freshly chosen counter; they are handed out front first until the
            // chunk runs out, and any left in the last chunk go unused.
            if ((phaseCodeList == null) || (phaseCodeList.size() <= 0)) {
                phaseCodeList = nextCode(RandomUtils.nextInt(50, 300));
            }
            String code = phaseCodeList.remove(0);

            ActiveCodeDTO activeCode = ActiveCodeDTO.builder().
                    activeCode(code).
                    cardNo(cardNoList.get(i)).build();
            UserActiveCodeBean userActiveCode = new UserActiveCodeBean();
            userActiveCode.setId(sequenceCreater.nextLongId());
            userActiveCode.setCardType(ActiveCodeTypeEnum.CHANNEL.getCode());
            userActiveCode.setActiveCode(code);
            userActiveCode.setCardNo(cardNoList.get(i));
            // Each new channel code starts with the configured channel use count, zero uses and
            // ENABLE status.
            userActiveCode.setMaxTimes(userVipProperties.getChannelCodeNum());
            userActiveCode.setActiveTimes(0);
            userActiveCode.setAreaCode(areaCode);
            userActiveCode.setStatus(AppConst.ENABLE);
            userActiveCode.setCreateTime(new Date());
            result.add(activeCode);
            saveList.add(userActiveCode);
        }
        // Rows are written together only after the loop, so nothing is inserted if building any
        // row fails; the returned list pairs each code with its card number.
        MybatisBatchBuilder.create(UserActiveCodeMapper.class, saveList)
                .run((UserActiveCodeMapper mapper, UserActiveCodeBean item) -> mapper.insert(item));
        return result;
    }

    @Override
    public List<ResultDTO> execBatchBind(List<OfflineBindRelationParam> bindRelationParams) {
        // A null list gives an empty result rather than an error.
        if (bindRelationParams == null) {
            return Lists.newArrayList();
        }
        Map<String, User> tempUserMap = Maps.newHashMap();
        List<ResultDTO> resultDTOS = Lists.newArrayList();
        int index = 0;
        for (OfflineBindRelationParam bindRelationParam : bindRelationParams) {
            // Only found users are reused within a call; a phone with no user stores null, so a
            // repeat of that phone queries again.
            User user = tempUserMap.get(bindRelationParam.getPhoneNo());
            if (null == user) {
                user = userMapper.findByPhone(bindRelationParam.getPhoneNo());
                tempUserMap.put(bindRelationParam.getPhoneNo(), user);
            }
            ResultDTO result = ResultDTO.builder().success(true).build();
            if (null == user) {
                result.setSuccess(false);
                result.appendResult("手机号码[" + bindRelationParam.getPhoneNo() + "]对应的用户不存在");
            }
            // The code row is looked up by card number, and both checks always run, so one result
            // can carry both messages.
            UserActiveCodeBean activeCode = userActiveCodeMapper.selectByCardNo(bindRelationParam.getCardNo());
            if (null == activeCode) {
                result.setSuccess(false);
                result.appendResult("激活码[" + bindRelationParam.getActiveCode() + "]不存在");
            }
            // Only failed rows are returned, titled with the phone number; rows that pass both
            // checks produce no entry.
            if (!result.getSuccess()) {
                result.setTitle(bindRelationParam.getPhoneNo());
                resultDTOS.add(result);
            }
            index++;
        }
        return resultDTOS;
    }

    /**
     * 修改激活码信息
     */
    private void modifyRecord(UserActiveCodeBean activeCode, User user) {
        // The user id is written to the code row first, whatever its status.
        activeCode.setUserId(user.getId());
        userActiveCodeMapper.updateUserId(activeCode);
        // For a DISALBE code, each activation record with an active user who has no invite info
        // triggers bindInvite with a newly built UserInviteBindDTO on which no fields are set.
        if (Objects.equals(activeCode.getStatus(), AppConst.DISALBE)) {
            List<UserActiveRelationBean> relations = userActiveRelationMapper.selectByCode(activeCode.getActiveCode());
            if (CollectionUtils.isEmpty(relations)) {
                // An exhausted code with no activation records is only logged.
                log.error("激活码[{}]已使用，但是未发现对应的激活记录", activeCode.getActiveCode());
            } else {
                relations.forEach(relation -> {
                    if (null != relation.getActiveUserId()) {
                        UserInviteOrderVO inviteInfo = userInviteService.getInviteNumByUserId(relation.getActiveUserId());
                        if (inviteInfo == null) {
                            UserInviteBindDTO userInviteBindDTO = new UserInviteBindDTO();
                            bindInviteManager.bindInvite(userInviteBindDTO);
                        }
                    }
                });
            }
        }
    }
}
