/*
 * Stores invite history records and turns them into reward entries and paged views. insert writes
 * a record, then addInviteProAccount files up to four reward entries through
 * UserProAccountStrategy, at level one or two. These go to the inviter, the super inviter, the
 * inviter's creator and the record's creator. getInviteByPage converts each record of a mapper
 * page into a DTO whose level, amount and title depend on whether the viewing user invited or
 * created it.
 */
package com.zennerix.localnews.merchant.service.invite.impl;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantProAccountProperties;
import com.zennerix.localnews.merchant.domain.UserInviteHistoryMapper;
import com.zennerix.localnews.merchant.dto.UserInviteDTO;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.param.PromoteParam;
import com.zennerix.localnews.merchant.service.account.UserProAccountStrategy;
import com.zennerix.localnews.merchant.service.invite.InviteProcessService;
import com.zennerix.localnews.merchant.service.invite.UserInviteService;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/*
 * @Description
 *用户邀请逻辑处理服务类
 */
@Service
public class UserInviteServiceImpl extends BaseService implements UserInviteService {

    @Resource
    private UserInviteHistoryMapper userInviteHistoryMapper;
    @Autowired
    private UserProAccountStrategy userProAccountStrategy;
    @Autowired
    private MerchantProAccountProperties merchantProAccountProperties;

    private InviteProcessService inviteProcessService;

    private RedisHashMapAdapter redisHashMapAdapter;

    /**
     * Looked up from the Spring context on first use rather than injected, then cached in the
     * field so later calls reuse the same bean.
     */
    private InviteProcessService getInviteProcessService() {
        if (inviteProcessService == null) {
            inviteProcessService = SpringContextHolder.getBean(InviteProcessService.class);
        }
        return inviteProcessService;
    }

    @Override
    public PageWarper<UserInviteDTO> getInviteByPage(PromoteParam param) {
        PageWarper<UserInviteHistoryEntity> page = new PageWarper<>(userInviteHistoryMapper.queryByPage(param));
        PageWarper<UserInviteDTO> resultPage = new PageWarper<>();
        // On an empty page the result is a fresh PageWarper with none of the source page's paging
        // fields copied.
        if (!CollectionUtils.isEmpty(page.getList())) {
            BeanUtils.copyProperties(page, resultPage);
            // The list field is overwritten here with the DTOs converted for the viewing user.
            resultPage.setList(convert(page.getList(),param.getUserId()));
        }
        return resultPage;
    }
    @Override
    public List<String> getLastInviteUserHeadImgList(Long userId) {
        // Passes a limit of 5 to the mapper, which returns the head image strings.
        return userInviteHistoryMapper.getLastInviteHeadImg(userId,5);
    }


    /**
     * 直接邀请或创建者为一级，其余为二级，按级别取对应奖励金额
     * @param histories
     * @return
     */
    private List<UserInviteDTO> convert(List<UserInviteHistoryEntity> histories,Long userId) {

        List<UserInviteDTO> result = new ArrayList<>(histories.size());

        // Level is 1 when the viewer is the record's inviter or creator, else 2, and the amount
        // follows. For example, viewer 7 with inviteUserId 7 gives level 1 and masterMoney, while
        // inviteUserId 3 and createdUserId 9 give level 2 and masterTwoMoney. An empty activeType
        // falls back to relationTitle. The DTO's inviteUserId holds the invited user's id.
        // promoteCashMoney is 5 only for WELFARE_VIP records, otherwise null.
        histories.forEach(item -> result.add(UserInviteDTO.builder().activeVip(Objects.equals(item.getActiveVip(), (byte)1)).inviteHeadImg(item.getInviteHeadImg()).activeType(StringUtils.isEmpty(item.getActiveType()) ? item.getRelationTitle() : item.getActiveType()).
                level(Objects.equals(item.getInviteUserId(),userId)||Objects.equals(item.getCreatedUserId(),userId)?1:2).
                promoteMoney(Objects.equals(item.getInviteUserId(),userId)||Objects.equals(item.getCreatedUserId(),userId)? merchantProAccountProperties.getMasterMoney(): merchantProAccountProperties.getMasterTwoMoney()).
                inviteHeadImg(item.getInviteHeadImg()).inviteNickName(item.getInviteUserNickname()).inviteUserId(item.getUserId()).
                relationTitle(getInviteProcessService().getLevelTwoFinalInviteTitle(userId,item)).
                promoteCashMoney(Objects.equals(item.getActiveType(),InviteTypeEnum.WELFARE_VIP.name())?new BigDecimal("5"):null).
                build()));
        return result;
    }
    /**
     * 根据userId查找
     *
     * @param userId
     * @return
     */
    @Override
    public UserInviteHistoryEntity selectByUserId(Long userId) {
        UserInviteHistoryEntity bean = userInviteHistoryMapper.selectByUserId(userId);
        // Never returns null: a missing record yields a new empty entity, so callers must check
        // its fields instead.
        return null == bean ? new UserInviteHistoryEntity() : bean;
    }
    /**
     * 插入
     *
     * @param paramInviteInfo
     * @return
     */
    @Override
    public boolean insert(UserInviteHistoryEntity paramInviteInfo) {
        try {
            // A self-invite returns false before anything is written; this includes both ids being
            // null, since Objects.equals treats two nulls as equal.
            if (Objects.equals(paramInviteInfo.getUserId(),paramInviteInfo.getInviteUserId())) {
                return false;
            } else {
                // A caller-supplied id is kept, and one is generated via nextId() only when
                // absent; createTime is always overwritten.
                if (null == paramInviteInfo.getId()) {
                    paramInviteInfo.setId(nextId());
                }
                paramInviteInfo.setCreateTime(new Date());
                userInviteHistoryMapper.insert(paramInviteInfo);
                // Runs after the insert, so a failure in the reward step still makes the method
                // return false although the mapper insert has already been called.
                addInviteProAccount(paramInviteInfo);
            }
        } catch (Exception e) {
            // Any failure, from the database or from the rewards, is logged and reported as false.
            logger.error("invite insert failed, userId={}", paramInviteInfo.getUserId(), e);
            return false;
        }
        return true;
    }

    private void addInviteProAccount(UserInviteHistoryEntity bean) {
        // No rewards are filed unless both the invited user and the direct inviter are present.
        if (null == bean.getUserId() || null == bean.getInviteUserId()) {
            return;
        }
        if (null != bean.getInviteUserId() && !Objects.equals(bean.getInviteUserId(),0L)) {

            // An inviter id of 0 counts as no inviter.
            userProAccountStrategy.exection(getMerchantAccountInfo(bean.getUserId(), bean.getInviteUserId(), 1));
        }
        if (null != bean.getInviteSuperUserId() && !Objects.equals(bean.getInviteSuperUserId(),0L)) {
            userProAccountStrategy.exection(getMerchantAccountInfo(bean.getUserId(), bean.getInviteSuperUserId(), 2));
        }   if (null != bean.getInviteCreatedUserId() && !Objects.equals(bean.getInviteCreatedUserId(),bean.getCreatedUserId())
                &&!Objects.equals(bean.getInviteCreatedUserId(),bean.getInviteSuperUserId()) &&!Objects.equals(bean.getInviteCreatedUserId(),0L)) {
            // The inviter's creator gets a further level-two entry only if nonzero and different
            // from both the record's creator and the super inviter. For example, inviteSuperUserId
            // 6 and inviteCreatedUserId 6 yield one level-two reward, not two.
            userProAccountStrategy.exection(getMerchantAccountInfo(bean.getUserId(), bean.getInviteCreatedUserId(), 2));
        }
        // The creator gets a level-one reward only when they are not also the inviter or the super
        // inviter. For example, creator = inviter gives just the one level-one reward from the direct path.
        if (null != bean.getCreatedUserId() && !Objects.equals(bean.getCreatedUserId(),bean.getInviteUserId())
                &&!Objects.equals(bean.getCreatedUserId(),bean.getInviteSuperUserId())
                &&!Objects.equals(bean.getCreatedUserId(),0L)) {
            userProAccountStrategy.exection(getMerchantAccountInfo(bean.getUserId(), bean.getCreatedUserId(), 1));
        }
    }

    /**
     * 按邀请层级构建奖励账户信息
     * @param userId
     * @return
     */
    private MerchantAccountInfoDTO getMerchantAccountInfo(Long userId, Long inviteUserId,Integer type) {
        MerchantAccountInfoDTO merchantAccountInfoDTO = new MerchantAccountInfoDTO();
        // Type 1 maps to the level-one account type and title, and 2 to level two; any other value
        // leaves both unset.
        if (Objects.equals(type,1)) {
            merchantAccountInfoDTO.setType(MerchantAccountTypeEnum.INVITE_ONE_FRIEND);
            merchantAccountInfoDTO.setRelationTitle("一级徒弟奖励");
        } else if (Objects.equals(type,2)) {
            merchantAccountInfoDTO.setType(MerchantAccountTypeEnum.INVITE_TWO_FRIEND);
            merchantAccountInfoDTO.setRelationTitle("二级徒弟奖励");
        }
        // relationId records the invited user, while userId is the user who receives the reward.
        merchantAccountInfoDTO.setRelationId(userId);
        merchantAccountInfoDTO.setUserId(inviteUserId);
        return merchantAccountInfoDTO;
    }

}
