/*
 * Manages the talent tier of users: registering an invited user as a talent, reading invite and
 * superior links, and adding earnings and order figures to a talent and to up to two levels of
 * superiors. Registration takes a per-user distributed lock. checkRegister then validates both
 * users and stores them in a RegisterTalentContext. doRegister inserts the invite-history row, and
 * afterRegister raises levels, updates cached counters and group counts, may promote superiors and
 * sends pushes. The context is the state shared by these steps, so they must run in that order.
 * The history row's inviteUserId and inviteSuperUserId columns are the two superior levels later
 * read by getSuperiorInfo and increaseTalentData.
 */
package com.zennerix.localnews.user.talent.impl;

import com.zennerix.localnews.common.constant.TalentLevelEnum;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.talent.UserTalentInviteHistoryMapper;
import com.zennerix.localnews.user.domain.talent.UserTalentInviteRecordMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.talent.RegisterTalentContext;
import com.zennerix.localnews.user.integration.OrderIntegrationService;
import com.zennerix.localnews.user.integration.PushMsgIntegrationService;
import com.zennerix.localnews.user.login.UserAuthService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.dto.talent.TalentBindDTO;
import com.zennerix.localnews.user.model.dto.talent.TalentSuperiorInfoDTO;
import com.zennerix.localnews.user.model.entity.UserTalentInviteHistoryEntity;
import com.zennerix.localnews.user.model.enums.BecomeTalentType;
import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.localnews.user.model.param.talent.GroupTalentListQueryParam;
import com.zennerix.localnews.user.model.param.talent.IncreaseTalentDataParam;
import com.zennerix.localnews.user.model.param.talent.TalentRegisterParam;
import com.zennerix.localnews.user.model.vo.talent.TalentGroupInfoVO;
import com.zennerix.localnews.user.model.vo.talent.TalentGroupListVO;
import com.zennerix.localnews.user.model.vo.talent.TalentInviteVO;
import com.zennerix.localnews.user.model.vo.talent.TalentRegisterResultVO;
import com.zennerix.localnews.user.properties.UserTalentProperties;
import com.zennerix.localnews.user.talent.UserTalentService;
import com.zennerix.localnews.user.talent.cache.TalentCacheManager;
import com.zennerix.newidea.component.exceptions.BusinessException;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.page.PageMethod;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserTalentServiceImpl implements UserTalentService {
    private static final Logger log = LoggerFactory.getLogger(UserTalentServiceImpl.class);
    /**
     * Holds one invite-history row per talent; the row's inviter and inviter's-inviter columns are
     * the source of every superior lookup in this class.
     */
    private final UserTalentInviteHistoryMapper userTalentInviteHistoryMapper;
    private final TalentCacheManager talentCacheManager;
    /**
     * Supplies both the lock request ids in register and the primary keys of new history rows.
     */
    private final SequenceCreater sequenceCreater;
    /**
     * Used only by register, to reject repeated submits for the same registering user.
     */
    private final DistributedLock lock;
    private final UserService userService;
    private final UserTalentProperties userTalentProperties;
    private final UserTalentInviteRecordMapper userTalentInviteRecordMapper;
    private final UserAuthService userAuthService;
    private final OrderIntegrationService orderIntegrationService;
    private final PushMsgIntegrationService pushMsgIntegrationService;

    @Autowired
    public UserTalentServiceImpl(UserTalentInviteHistoryMapper userTalentInviteHistoryMapper,
                                 TalentCacheManager talentCacheManager, SequenceCreater sequenceCreater,
                                 DistributedLock lock, UserService userService, UserTalentProperties userTalentProperties,
                                 UserTalentInviteRecordMapper userTalentInviteRecordMapper, UserAuthService userAuthService,
                                 OrderIntegrationService orderIntegrationService, PushMsgIntegrationService pushMsgIntegrationService) {
        this.userTalentInviteHistoryMapper = userTalentInviteHistoryMapper;
        this.talentCacheManager = talentCacheManager;
        this.sequenceCreater = sequenceCreater;
        this.lock = lock;
        this.userService = userService;
        this.userTalentProperties = userTalentProperties;
        this.userTalentInviteRecordMapper = userTalentInviteRecordMapper;
        this.userAuthService = userAuthService;
        this.orderIntegrationService = orderIntegrationService;
        this.pushMsgIntegrationService = pushMsgIntegrationService;
    }

    @Override
    public TalentGroupInfoVO getGroupInfo(Long userId) {
        // The group figures come from the cache manager, not the database.
        TalentGroupInfoVO resultInfo = talentCacheManager.getTalentGroupCacheInfo(userId);
        // The target is copied from properties on every call, so clients see the same threshold
        // that checkBigTalentLevel compares a user's direct plus indirect count against.
        resultInfo.setBigTalentTargetCount(userTalentProperties.getBigTalentTargetCount());
        return resultInfo;
    }

    @Override
    public PageWarper<TalentGroupListVO> getGroupTalentList(GroupTalentListQueryParam param) {
        // PageHelper binds the paging of param to the current thread for the next query only, so
        // this must stay directly before the mapper call or the paging would apply to some other
        // query.
        PageMethod.startPage(param);
        return new PageWarper<>(userTalentInviteHistoryMapper.getGroupTalentList(param));
    }

    @Override
    public TalentInviteVO becomeTalent(Long userId) {
        // hasInvite and the inviter fields are set only for talents; for an ordinary user only
        // becomeTalent=false is filled in.
        TalentInviteVO talentInviteVO = new TalentInviteVO();
        UserInfoDTO currentUserInfo = userService.loadUserToRedis(userId);
        // 用户是否为达人标识
        boolean isTalent = !Objects.equals(TalentLevelEnum.ORDINARY_USER.getCode(), currentUserInfo.getTalentLevel());
        talentInviteVO.setBecomeTalent(isTalent);

        if (isTalent) {
            UserTalentInviteHistoryEntity talentInfo = userTalentInviteHistoryMapper.selectByUserId(userId);
            // A talent with no history row, or a row without an inviter, is reported as having no
            // invite.
            if (Objects.nonNull(talentInfo) && Objects.nonNull(talentInfo.getInviteUserId())) {
                talentInviteVO.setHasInvite(true);
                // The inviter is loaded through the user cache to get the id, avatar and nickname
                // shown to the client.
                UserInfoDTO inviteUserInfo = userService.loadUserToRedis(talentInfo.getInviteUserId());
                talentInviteVO.setInviteUserId(inviteUserInfo.getId());
                talentInviteVO.setInviteHeadImg(inviteUserInfo.getHeadImg());
                talentInviteVO.setInviteUsername(inviteUserInfo.getNickname());
            } else {
                talentInviteVO.setHasInvite(false);
            }
        }
        return talentInviteVO;
    }

    @Override
    public Message increaseTalentData(IncreaseTalentDataParam increaseTalentDataParam) {

        // Validation failures come back as unsuccessful Messages rather than exceptions, so
        // callers must check isSuccess.
        if (Objects.isNull(increaseTalentDataParam.getUserId())) {
            return Message.build(false, "用户id不能为null");
        }
        // 判断当前用户是否存在
        UserInfoDTO userInfoDTO = userService.loadUserToRedis(increaseTalentDataParam.getUserId());
        if (Objects.isNull(userInfoDTO)) {
            return Message.build(false, "用户不存在");
        }
        // Only users above ORDINARY_USER accumulate talent data.
        if (TalentLevelEnum.ORDINARY_USER.getCode().equals(userInfoDTO.getTalentLevel())) {
            return Message.build(false, "用户是非达人用户");
        }

        // 1.更新自身达人收益
        if (Boolean.FALSE.equals(checkTalentDataAllNull(increaseTalentDataParam))) {
            userTalentInviteHistoryMapper.increaseTalentData(increaseTalentDataParam);
        }

        // Superior ids come from the user's own history row; with no row both are null and steps 2
        // and 3 are skipped.
        TalentSuperiorInfoDTO talentSuperiorInfoDTO = getSuperiorInfo(increaseTalentDataParam.getUserId());
        // 2.更新上级达人分组收益
        if (Objects.nonNull(talentSuperiorInfoDTO.getSuperiorUserId()) &&
                (Objects.nonNull(increaseTalentDataParam.getSuperiorProfile())
                        || Objects.nonNull(increaseTalentDataParam.getSuperiorOrderCount()))) {
            userTalentInviteHistoryMapper.increaseTalentGroupData(talentSuperiorInfoDTO.getSuperiorUserId(),
                    increaseTalentDataParam.getSuperiorProfile(), increaseTalentDataParam.getSuperiorOrderCount());
        }

        // 3.更新二级达人分组收益
        if (Objects.nonNull(talentSuperiorInfoDTO.getOnSuperiorUserId()) &&
                (Objects.nonNull(increaseTalentDataParam.getOnSuperiorProfile())
                        || Objects.nonNull(increaseTalentDataParam.getOnSuperiorOrderCount()))) {
            userTalentInviteHistoryMapper.increaseTalentGroupData(talentSuperiorInfoDTO.getOnSuperiorUserId(),
                    increaseTalentDataParam.getOnSuperiorProfile(), increaseTalentDataParam.getOnSuperiorOrderCount());
        }
        return Message.build(true);
    }

    @Override
    public TalentBindDTO getBindInfo(Long userId) {
        TalentBindDTO latestBindInfo = userTalentInviteRecordMapper.getLatestBindInfo(userId);
        // An empty DTO is returned instead of null, so callers can read its fields without a null
        // check.
        if (Objects.isNull(latestBindInfo)) {
            return new TalentBindDTO();
        }
        return latestBindInfo;
    }

    @Override
    public TalentSuperiorInfoDTO getSuperiorInfo(Long userId) {
        // The same empty DTO is returned for a null id and for a user with no history row, so
        // callers cannot tell these cases apart.
        TalentSuperiorInfoDTO resultDTO = new TalentSuperiorInfoDTO();
        if (Objects.isNull(userId)) {
            return resultDTO;
        }
        UserTalentInviteHistoryEntity talentInfo = userTalentInviteHistoryMapper.selectByUserId(userId);
        if (Objects.isNull(talentInfo)) {
            return resultDTO;
        }
        resultDTO.setSuperiorUserId(talentInfo.getInviteUserId());
        // The second-level id is copied as stored, without loading that user; only the direct
        // inviter's level is looked up.
        resultDTO.setOnSuperiorUserId(talentInfo.getInviteSuperUserId());
        if (Objects.nonNull(talentInfo.getInviteUserId())) {
            UserInfoDTO userInfoDTO = userService.loadUserToRedis(talentInfo.getInviteUserId());
            // If the inviter cannot be loaded, superiorTalentLevel stays null while superiorUserId
            // is still set.
            if (Objects.nonNull(userInfoDTO)) {
                resultDTO.setSuperiorTalentLevel(userInfoDTO.getTalentLevel());
            }
        }
        return resultDTO;
    }

    /**
     * 达人收益数据是否全为空
     */
    private boolean checkTalentDataAllNull(IncreaseTalentDataParam increaseTalentDataParam) {

        // Returns true only when every one of the eight fields is null; a single non-null value,
        // even a superior one, makes it false.
        return Objects.isNull(increaseTalentDataParam.getPurchaseOrderCount())
                && Objects.isNull(increaseTalentDataParam.getShareOrderCount())
                && Objects.isNull(increaseTalentDataParam.getPurchaseProfile())
                && Objects.isNull(increaseTalentDataParam.getShareProfile())
                && Objects.isNull(increaseTalentDataParam.getSuperiorProfile())
                && Objects.isNull(increaseTalentDataParam.getOnSuperiorProfile())
                && Objects.isNull(increaseTalentDataParam.getSuperiorOrderCount())
                && Objects.isNull(increaseTalentDataParam.getOnSuperiorOrderCount());
    }


    /**
     * 达人注册检查
     *
     * @param registerContext 注册上下文对象
     * @return 检查结果
     */
    private Message checkRegister(RegisterTalentContext registerContext) {
        // 1.角色检查
        TalentRegisterParam talentRegisterParam = registerContext.getTalentRegisterParam();
        Long registerUserId = talentRegisterParam.getRegisterUserId();
        Long inviteUserId = talentRegisterParam.getInviteUserId();

        // 获取被邀请用户和邀请人
        UserInfoDTO registerUser = userService.loadUserToRedis(registerUserId);
        // Both users are loaded before either is checked, so each lookup runs even when the first
        // user is missing.
        UserInfoDTO inviteUser = userService.loadUserToRedis(inviteUserId);
        // 检查注册用户和受邀请的用户是否存在
        if (Objects.isNull(registerUser)) {
            return Message.build(false, "注册用户不存在");
        }
        if (Objects.isNull(inviteUser)) {
            return Message.build(false, "邀请用户不存在");
        }
        // The context is filled only after both users exist; doRegister, afterRegister and
        // buildRegisterResultVO all read these two users from it.
        registerContext.setInviteUser(inviteUser);
        registerContext.setRegisterUser(registerUser);

        // A null level counts as ORDINARY_USER for both users, so a user with no level may
        // register and an inviter with no level is rejected.
        Integer registerUserTalentLevel = Objects.isNull(registerUser.getTalentLevel()) ? TalentLevelEnum.ORDINARY_USER.getCode() : registerUser.getTalentLevel();
        Integer inviteUserTalentLevel = Objects.isNull(inviteUser.getTalentLevel()) ? TalentLevelEnum.ORDINARY_USER.getCode() : inviteUser.getTalentLevel();

        // 判断被邀请用户是否为普通用户
        if (Boolean.FALSE.equals(Objects.equals(TalentLevelEnum.ORDINARY_USER.getCode(), registerUserTalentLevel))) {
            // Only ordinary users may register, which keeps one history row per talent.
            return Message.build(false, "您已经是达人，不能进行注册");
        }

        // 邀请用户只能是中达人以上
        if (Objects.equals(TalentLevelEnum.ORDINARY_USER.getCode(), inviteUserTalentLevel) ||
                Objects.equals(TalentLevelEnum.SMALL_TALENT.getCode(), inviteUserTalentLevel)) {
            return Message.build(false, "邀请人达人等级过低，不能完成邀请");
        }
        return Message.build(true);
    }

    @Override
    public TalentRegisterResultVO register(TalentRegisterParam talentRegisterParam) {
        // The lock key is per registering user, so different users can register in parallel under
        // the same inviter.
        String resourceKey = genUpgradeTalentLockKey(talentRegisterParam.getRegisterUserId());
        String requestId = sequenceCreater.nextStringId();
        // Lock lifetime in seconds. The lock is not released in this method, so it lapses after
        // this time and a second submit for the same user within it is rejected.
        long repeatCommitTimeLimit = 2;
        if (Boolean.FALSE.equals(lock.lock(resourceKey, requestId, repeatCommitTimeLimit, TimeUnit.SECONDS))) {
            throw new BusinessException("您的请求过于频繁");
        }

        RegisterTalentContext registerContext = new RegisterTalentContext();
        registerContext.setTalentRegisterParam(talentRegisterParam);
        // 1.检查
        Message checkMsg = checkRegister(registerContext);
        if (Boolean.FALSE.equals(checkMsg.isSuccess())) {
            // A failed check becomes a BusinessException carrying the check's last message, and
            // nothing is written.
            throw new BusinessException(checkMsg.getLastMessage());
        }
        // 2.注册
        doRegister(registerContext);

        // 3.注册后处理
        afterRegister(registerContext);

        return buildRegisterResultVO(registerContext);
    }

    private TalentRegisterResultVO buildRegisterResultVO(RegisterTalentContext registerContext) {
        TalentRegisterResultVO registerResultVO = new TalentRegisterResultVO();
        // The follow status is queried live, while the user fields below come from the user loaded
        // during the check, before the level change.
        registerResultVO.setHasFollow(userAuthService.isFocusOfficialAccount(registerContext.getTalentRegisterParam().getRegisterUserId()));
        registerResultVO.setHeadImg(registerContext.getRegisterUser().getHeadImg());
        registerResultVO.setUserId(registerContext.getRegisterUser().getId());
        registerResultVO.setUsername(registerContext.getRegisterUser().getNickname());

        return registerResultVO;
    }

    private void doRegister(RegisterTalentContext registerContext) {
        // 记录达人邀请历史
        UserTalentInviteHistoryEntity talentInviteHistoryEntity = new UserTalentInviteHistoryEntity();
        // Row id comes from the sequence generator, not the database.
        talentInviteHistoryEntity.setId(sequenceCreater.nextLongId());
        talentInviteHistoryEntity.setCreateTime(new Date());
        // Marks the row as coming from user registration rather than another BecomeTalentType.
        talentInviteHistoryEntity.setType(BecomeTalentType.USER.getCode());
        talentInviteHistoryEntity.setUserId(registerContext.getRegisterUser().getId());
        talentInviteHistoryEntity.setInviteUserId(registerContext.getInviteUser().getId());
        talentInviteHistoryEntity.setRealName(registerContext.getTalentRegisterParam().getRealName());
        talentInviteHistoryEntity.setPhone(registerContext.getTalentRegisterParam().getPhone());

        // 校验是否存在上上级注册记录
        UserTalentInviteHistoryEntity inviteHistoryEntity = userTalentInviteHistoryMapper.selectByUserId(registerContext.getInviteUser().getId());
        Long superUserId = Objects.isNull(inviteHistoryEntity) ? null : inviteHistoryEntity.getInviteUserId();
        // If the inviter has no row, or its row has no inviter, the column and onSuperUserId stay
        // unset and afterRegister skips the second level.
        if (Objects.nonNull(superUserId)) {
            talentInviteHistoryEntity.setInviteSuperUserId(superUserId);
            registerContext.setOnSuperUserId(superUserId);
        }

        userTalentInviteHistoryMapper.insertSelective(talentInviteHistoryEntity);
    }

    private void afterRegister(RegisterTalentContext registerContext) {
        // 1.更新用户达人等级
        userService.updateTalentLevel(registerContext.getRegisterUser().getId(), TalentLevelEnum.SMALL_TALENT.getCode());

        // 2.本级分销增加
        talentCacheManager.increaseDirectCount(registerContext.getTalentRegisterParam().getInviteUserId());
        // The registrant joins the inviter's cached group set, separate from the database group
        // count raised below.
        talentCacheManager.addGroupUserId(registerContext.getTalentRegisterParam().getInviteUserId(), registerContext.getTalentRegisterParam().getRegisterUserId());
        checkBigTalentLevel(registerContext.getTalentRegisterParam().getInviteUserId());
        userTalentInviteHistoryMapper.increaseGroupCount(registerContext.getTalentRegisterParam().getInviteUserId());

        // 3.二级分销增加
        if (Objects.nonNull(registerContext.getOnSuperUserId())) {
            talentCacheManager.increaseInDirectCount(registerContext.getOnSuperUserId());
            talentCacheManager.addGroupUserId(registerContext.getOnSuperUserId(), registerContext.getTalentRegisterParam().getRegisterUserId());
            checkBigTalentLevel(registerContext.getOnSuperUserId());
            userTalentInviteHistoryMapper.increaseGroupCount(registerContext.getOnSuperUserId());
        }

        // 4.推送
        pushTalentRegisterMsg(registerContext);
    }

    private void pushTalentRegisterMsg(RegisterTalentContext registerContext) {
        // 推送给自己
        pushMsgIntegrationService.pushRegisterTalent(registerContext.getTalentRegisterParam().getRegisterUserId());
        // The registrant's nickname is read from the user cache for the official-account message.
        UserInfoDTO userCache = userService.getUserCache(registerContext.getTalentRegisterParam().getRegisterUserId());
        pushMsgIntegrationService.pushRegisterTalentOfficialAccount(registerContext.getTalentRegisterParam().getRegisterUserId(), userCache.getNickname());

        // 推送给上级
        UserInfoDTO superTalentUserInfoDTO = userService.getUserCache(registerContext.getTalentRegisterParam().getInviteUserId());
        // The inviter gets a push only at MIDDLE_TALENT or BIG_TALENT; the two branches differ
        // only in the per-member message, and both also send the official-account push with the
        // group total.
        if (Objects.equals(TalentLevelEnum.MIDDLE_TALENT.getCode(), superTalentUserInfoDTO.getTalentLevel())) {
            pushMsgIntegrationService.pushMiddleTalentSuccess(registerContext.getTalentRegisterParam().getInviteUserId(),
                    registerContext.getTalentRegisterParam().getRealName(),
                    talentCacheManager.getTotalCount(registerContext.getTalentRegisterParam().getInviteUserId()));

            pushMsgIntegrationService.pushTalentOfficialAccount(registerContext.getTalentRegisterParam(),
                    talentCacheManager.getTotalCount(registerContext.getTalentRegisterParam().getInviteUserId()),
                    superTalentUserInfoDTO);

        } else if (Objects.equals(TalentLevelEnum.BIG_TALENT.getCode(), superTalentUserInfoDTO.getTalentLevel())) {
            pushMsgIntegrationService.pushBigTalentSuccess(registerContext.getTalentRegisterParam().getInviteUserId(),
                    registerContext.getTalentRegisterParam().getRealName(),
                    talentCacheManager.getTotalCount(registerContext.getTalentRegisterParam().getInviteUserId()));

            pushMsgIntegrationService.pushTalentOfficialAccount(registerContext.getTalentRegisterParam(),
                    talentCacheManager.getTotalCount(registerContext.getTalentRegisterParam().getInviteUserId()),
                    superTalentUserInfoDTO);
        }

        // 推送给上上级
        if (Objects.nonNull(registerContext.getOnSuperUserId())) {
            // The second level is loaded with loadUserToRedis and gets only the per-member
            // message, with no official-account push.
            UserInfoDTO onSuperTalentUserInfoDTO = userService.loadUserToRedis(registerContext.getOnSuperUserId());
            if (Objects.equals(TalentLevelEnum.MIDDLE_TALENT.getCode(), onSuperTalentUserInfoDTO.getTalentLevel())) {
                pushMsgIntegrationService.pushMiddleTalentSuccess(registerContext.getOnSuperUserId(), registerContext.getTalentRegisterParam().getRealName(), talentCacheManager.getTotalCount(registerContext.getOnSuperUserId()));
            } else if (Objects.equals(TalentLevelEnum.BIG_TALENT.getCode(), onSuperTalentUserInfoDTO.getTalentLevel())) {
                pushMsgIntegrationService.pushBigTalentSuccess(registerContext.getOnSuperUserId(), registerContext.getTalentRegisterParam().getRealName(), talentCacheManager.getTotalCount(registerContext.getOnSuperUserId()));
            }
        }

    }


    /**
     * 注册后检查大达人等级
     */
    private void checkBigTalentLevel(Long userId) {
        UserInfoDTO userInfoDTO = userService.loadUserToRedis(userId);
        // A BIG_TALENT user returns at once, so promotion, its push and its rebate upgrade happen
        // at most once per reaching the level.
        Integer talentLevel = userInfoDTO.getTalentLevel();
        // 判断如果为大达人，不需要再次累加了
        Boolean bigTalentFlag = Objects.equals(TalentLevelEnum.BIG_TALENT.getCode(), talentLevel);
        if (bigTalentFlag) {
            return;
        }
        Integer directCount = talentCacheManager.getDirectCount(userId);
        Integer indirectCount = talentCacheManager.getIndirectCount(userId);
        // Direct and indirect counts are summed; with a target of 100, 60 direct plus 40 indirect
        // gives 100, which meets the threshold and promotes the user.
        int totalCount = directCount + indirectCount;
        if (totalCount >= userTalentProperties.getBigTalentTargetCount()) {
            // 1.升级为大达人
            userService.updateTalentLevel(userId, TalentLevelEnum.BIG_TALENT.getCode());

            // 2.推送
            pushMsgIntegrationService.pushBecomeBigTalent(userId);

            // 3.升级收益
            RebateUpParam param = new RebateUpParam();
            param.setUserId(userId);
            Message rebateUpMsg = orderIntegrationService.rebateUp(param);
            // A failed rebate upgrade is only logged; registration still completes and the caller
            // is not told.
            if (Boolean.FALSE.equals(rebateUpMsg.isSuccess())) {
                log.error("升级收益失败，用户id:{}", userId);
            }
        }
    }

    private String genUpgradeTalentLockKey(Long userId) {
        // Appends the user id to a copy of the shared lock-key template, giving one lock key per
        // registering user.
        return RedisConfig.USER_UPGRADE_TALENT_LOCK.copy().appendKey(userId).gen();
    }

}
