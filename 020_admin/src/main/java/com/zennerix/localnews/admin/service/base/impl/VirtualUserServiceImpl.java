/*
 * Manages virtual user accounts for the admin side: creating and editing them across the user and
 * virtual-user tables, listing them, showing their detail, assigning each to an admin user, and
 * building an admin's chat list. Creating an account chains into initVirtualAdminInfo, which
 * grants the VIRTUAL_ADMIN role and links the account to the admin who created it. Editing an
 * account instead evicts Redis cache entries and publishes a user-update message through syncUser.
 * Redis also holds per-account hashes of unreplied messages, which getVirtualList sums, while
 * recent chat times come from the IM mapper.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.admin.constant.RedisConfig;
import com.zennerix.localnews.admin.convert.impl.VirtualUserConverter;
import com.zennerix.localnews.admin.convert.impl.VirtualUserInfoConverter;
import com.zennerix.localnews.admin.domain.AdminUserMapper;
import com.zennerix.localnews.admin.domain.AdminVirtualMapper;
import com.zennerix.localnews.im.domain.IMMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.domain.VirtualUserMapper;
import com.zennerix.localnews.user.domain.auth.UserRoleMapper;
import com.zennerix.localnews.admin.dto.AdminVirtualUserDTO;
import com.zennerix.localnews.admin.dto.ChatVirtualUserDTO;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.admin.integration.UserAuthCodeIntegrationService;
import com.zennerix.localnews.user.param.UserSyncParam;
import com.zennerix.localnews.admin.param.VirtualUserInfoParam;
import com.zennerix.localnews.admin.param.VirtualUserParam;
import com.zennerix.localnews.admin.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.param.VirtualUserQueryParam;
import com.zennerix.localnews.user.param.UserRoleParam;
import com.zennerix.localnews.admin.service.base.UserTagService;
import com.zennerix.localnews.admin.service.base.VirtualUserService;
import com.zennerix.localnews.admin.vo.AdminVirtual;
import com.zennerix.localnews.im.entity.AllVirtureUserVo;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.localnews.user.vo.auth.UserRoleBean;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.localnews.auth.enums.RoleCodeEnum;
import com.zennerix.localnews.common.constant.RedisMessageChannel;
import com.zennerix.localnews.common.vo.RedisMessageBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class VirtualUserServiceImpl extends BaseService implements VirtualUserService {

    /**
     * Used only by changeVestControl; syncUser logs through logger, which is not declared in this
     * class.
     */
    private static final Logger log = LoggerFactory.getLogger(VirtualUserServiceImpl.class);


    private UserMapper userMapper;
    private VirtualUserMapper virtualUserMapper;
    private VirtualUserConverter virtualUserConverter;
    private VirtualUserInfoConverter virtualUserInfoConverter;
    /**
     * Reads and evicts the user tag hash and reads the per-account unreplied-message hashes in
     * getUnReplyNum.
     */
    private RedisHashMapAdapter redisHashMapAdapter;
    /**
     * Removes cached user info on edit and publishes the user-update channel message.
     */
    private RedisStringAdapter redisStringAdapter;
    private UserTagService userTagService;
    private AdminVirtualMapper adminVirtualMapper;
    private AdminUserMapper adminUserMapper;
    private IMMapper imMapper;
    private UserRoleMapper userRoleMapper;
    private UserAuthCodeIntegrationService userAuthCodeIntegrationService;
    /**
     * Supplies ids only for user role rows; AdminVirtual rows take their ids from nextId instead.
     */
    private SequenceCreater sequenceCreater;


    /**
     * Every collaborator arrives through constructor injection and is kept for the lifetime of the
     * bean.
     */
    @Autowired
    public VirtualUserServiceImpl(UserMapper userMapper,
                                  VirtualUserMapper virtualUserMapper,
                                  VirtualUserConverter virtualUserConverter,
                                  VirtualUserInfoConverter virtualUserInfoConverter,
                                  RedisHashMapAdapter redisHashMapAdapter,
                                  RedisStringAdapter redisStringAdapter,
                                  UserTagService userTagService, AdminVirtualMapper adminVirtualMapper, AdminUserMapper adminUserMapper, IMMapper imMapper, UserRoleMapper userRoleMapper, UserAuthCodeIntegrationService userAuthCodeIntegrationService, SequenceCreater sequenceCreater) {
        this.userMapper = userMapper;
        this.virtualUserMapper = virtualUserMapper;
        this.virtualUserConverter = virtualUserConverter;
        this.virtualUserInfoConverter = virtualUserInfoConverter;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redisStringAdapter = redisStringAdapter;
        this.userTagService = userTagService;
        this.adminVirtualMapper = adminVirtualMapper;
        this.adminUserMapper = adminUserMapper;
        this.imMapper = imMapper;
        this.userRoleMapper = userRoleMapper;
        this.userAuthCodeIntegrationService = userAuthCodeIntegrationService;
        this.sequenceCreater = sequenceCreater;
    }


    /**
     * Branches on whether the incoming id is null: null means create, and anything else means an
     * update of an existing account. It returns the user id, which on create is the value
     * insertSelective left in the User object.
     */
    @Override
    public Long save(VirtualUserInfoParam virtualUser, AdminUser loginUser) {
        // The same parameter feeds two converters because one account spans the user table and the
        // virtual-user table, and both rows share one id.
        User user = virtualUserConverter.convert(virtualUser);
        VirtualUser virtualUserVo = virtualUserInfoConverter.convert(virtualUser);
        if (null == virtualUser.getId()) {
            //新增
            userMapper.insertSelective(user);
            // The virtual-user row reuses the generated user id, so the user insert must run
            // first.
            virtualUserVo.setId(user.getId());
            if (virtualUser.getSex() == null) {
                // A missing sex is stored as 2, which getSex renders as 女; the update branch does
                // not apply this default.
                virtualUserVo.setSex(Byte.valueOf("2"));
            }
            virtualUserMapper.insertSelective(virtualUserVo);
            userTagService.save(user.getId(), user.getUserTagIds());
            // The role grant and the admin link happen only on create, tying the new account to
            // the admin who made it.
            initVirtualAdminInfo(user.getId(), loginUser);
        } else {
            //更新
            userMapper.updateByPrimaryKeySelective(user);
            virtualUserMapper.updateByPrimaryKeySelective(virtualUserVo);
            userTagService.update(user.getId(), user.getUserTagIds());
            // Cache eviction follows the database writes, so the next read reloads the edited user
            // info and tags rather than the cached values.
            redisStringAdapter.remove(RedisConfig.USER_INFO.copy().appendKey(virtualUser.getId()));
            redisHashMapAdapter.remove(RedisConfig.USER_TAG, String.valueOf(virtualUser.getId()));
            // Only head image, nickname and sex travel in the sync message, all taken from the
            // request, so other edited fields are not broadcast.
            UserSyncParam userSyncParam = new UserSyncParam().setHeadImg(virtualUser.getHeadImg()).setId(virtualUser.getId()).setNickname(virtualUser.getNickname()).setSex(virtualUser.getSex());
            syncUser(userSyncParam);
        }
        return user.getId();
    }

    /**
     * Grants VIRTUAL_ADMIN twice, once as a local user role row and once through the auth
     * integration. It then records the creating admin as both owner and operator of the new
     * account.
     */
    private void initVirtualAdminInfo(Long userId, AdminUser
            loginUser) {
        //权限操作
        UserRoleBean userRole = new UserRoleBean();
        userRole.setId(sequenceCreater.nextLongId());
        userRole.setUserId(userId);
        userRole.setRoleCode(RoleCodeEnum.VIRTUAL_ADMIN.name());
        userRole.setCreateTime(new Date());
        userRoleMapper.insertSelective(userRole);
        UserRoleParam param = new UserRoleParam();
        param.setUserId(userId);
        param.setRoleCode(RoleCodeEnum.VIRTUAL_ADMIN.name());
        userAuthCodeIntegrationService.addRole(param);
        AdminVirtual
                virtual = AdminVirtual.builder().id(nextId()).addTime(new Date()).modifyTime(new Date()).
                virtualUserId(userId).adminUserAccount(loginUser.getUsername()).adminUserId(loginUser.getId())
                .operateUserId(loginUser.getId()).operateUserAccount(loginUser.getUsername()).build();
        adminVirtualMapper.insertSelective(virtual);
    }


    private void syncUser(UserSyncParam user) {
        // Wraps the sync parameters in a RedisMessageBean carrying the USER_UPDATE_EVENT code and
        // name plus a fresh sequence id. It then publishes the bean's JSON form on that channel,
        // so subscribers can refresh their copies of the user's display data.
        RedisMessageBean<UserSyncParam> userSyncParamRedisMessageBean = new RedisMessageBean<>();
        userSyncParamRedisMessageBean.setEventBody(user);
        userSyncParamRedisMessageBean.setCreateTime(new Date());
        userSyncParamRedisMessageBean.setEventCode(String.valueOf(RedisMessageChannel.USER_UPDATE_EVENT.getCode()));
        userSyncParamRedisMessageBean.setEventId(String.valueOf(nextSequence()));
        userSyncParamRedisMessageBean.setEventName(String.valueOf(RedisMessageChannel.USER_UPDATE_EVENT.getDesc()));
        logger.info("更新用户冗余信息,发送redis消息:[{}]", JSONObject.toJSONString(user));
        redisStringAdapter.convertAndSend(RedisMessageChannel.USER_UPDATE_EVENT.getName(), JSONObject.toJSON(userSyncParamRedisMessageBean));
    }

    /**
     * 马甲账号列表分页查询
     */
    @Override
    public PageWarper<AdminVirtualUserDTO> listByPage(VirtualUserParam virtualUserParam) {
        //分页查询
        return new PageWarper<>(virtualUserMapper.queryPageSize(virtualUserParam));
    }

    @Override
    public List<VirtualUserOverviewDTO> list(VirtualUserQueryParam virtualUserQueryParam) {
        // Copies same-named properties of the query onto a VirtualUser, which serves as the filter
        // model. Each result's userInfo is the nickname followed by the sex label and remark in
        // brackets: nickname Tom, sex 2 and remark vip give Tom(女 vip), and with no remark the
        // result is Tom(女).
        VirtualUser virtualUser = new VirtualUser();
        BeanUtils.copyProperties(virtualUserQueryParam, virtualUser);

        List<VirtualUser> virtualUserList = virtualUserMapper.selectByModel(virtualUser);

        return virtualUserList.stream().map(e -> {
            return VirtualUserOverviewDTO.builder().id(e.getId()).headImg(e.getHeadImg()).nickname(e.getNickname()).areaCode
                    (e.getAreaCode()).globalStatus(e.getGlobalStatus()).userInfo
                    (getUserInfo(e.getNickname() + "(" + getSex(e.getSex()), e.getRemark())).build();
        }).collect(Collectors.toList());
    }

    /**
     * 获取马甲信息包括标签
     *
     * @param id
     * @return
     */
    @Override
    public VirtualUser getVirtualUserDetail(Long id) {
        VirtualUser virtualUserParam = new VirtualUser();
        virtualUserParam.setId(id);
        List<VirtualUser> virtualUsers = virtualUserMapper.selectByModel(virtualUserParam);
        // No match yields null rather than an empty object.
        if (CollectionUtils.isEmpty(virtualUsers)) {
            return null;
        }
        // Only the first match is used when the query returns several rows.
        VirtualUser virtualuser = virtualUsers.get(0);
        // Hobby holds a JSON array of tag ids, so "[3,7]" becomes the list 3, 7.
        virtualuser.setUserTagIds(JSONObject.parseArray(virtualuser.getHobby(), Long.class));

        if (StringUtils.isNotBlank(virtualuser.getHometownCode())) {
            String[] hometownCodeSplit = virtualuser.getHometownCode().split("_");
            // A hometown code of exactly three underscore-separated parts is split into province,
            // city and county. For example, p_c_x gives province p, city c, and x for both county
            // and hometown; any other shape is returned unchanged.
            if (hometownCodeSplit.length == 3) {
                virtualuser.setHometownCode(hometownCodeSplit[2]);
                virtualuser.setCountyCode(hometownCodeSplit[2]);
                virtualuser.setCityCode(hometownCodeSplit[1]);
                virtualuser.setProvinceCode(hometownCodeSplit[0]);
            }
        }

        return virtualuser;
    }

    /**
     * Spring caches the whole map under listVirtualUser, keyed by no arguments. With sync set,
     * concurrent misses wait for a single load, and later calls are served from the cache.
     */
    @Override
    @Cacheable(value = "listVirtualUser", sync = true)
    public Map<Long, VirtualUser> list() {
        VirtualUser virtualUser = new VirtualUser();

        List<VirtualUser> virtualUserList = virtualUserMapper.selectByModel(virtualUser);

        // Duplicate ids keep the later row instead of throwing.
        return virtualUserList.stream().collect(Collectors.toMap(VirtualUser::getId,
                Function.identity(), (first, second) -> second));
    }

    @Override
    public Boolean changeVestControl(Long virtualUserId, Long adminUserId, AdminUser loginUser, Byte appShow) {
        VirtualUser virtualUser = virtualUserMapper.getVirtualUserInfo(virtualUserId);
        if (virtualUser == null) {
            log.error("管控马甲号接口，马甲号信息不存在，virtualUserId:{},adminUserId:{},loginUser:{},appShow:{}",
                    virtualUserId, adminUserId, loginUser, appShow);
            return false;
        }

        // 更新APP展示状态，并维护马甲号与管理员的对应关系
        VirtualUser virtualUserVO = new VirtualUser();
        virtualUserVO.setId(virtualUser.getId());
        // A null appShow leaves both the show flag and its modify time alone, so the selective
        // update then carries only the id.
        if (appShow != null) {
            virtualUserVO.setAppShow(appShow);
            virtualUserVO.setAppShowModifyTime(new Date());
        }
        virtualUserMapper.updateByPrimaryKeySelective(virtualUserVO);
        AdminVirtual admin = adminVirtualMapper.selectByVirtualUserId(virtualUserId);
        // The admin is looked up for its username, which is copied into the link row on both
        // branches.
        AdminUser adminUser = adminUserMapper.selectById(adminUserId);
        // With no existing link, a new row is inserted that records the caller as operator. An
        // existing row keeps its original operator fields, and only the admin, account name and
        // modify time change.
        if (Objects.isNull(admin)) {
            AdminVirtual virtual = AdminVirtual.builder().id(nextId()).addTime(new Date()).modifyTime(new Date()).
                    virtualUserId(virtualUserId).adminUserAccount(adminUser.getUsername()).adminUserId(adminUserId)
                    .operateUserId(loginUser.getId()).operateUserAccount(loginUser.getUsername()).build();
            adminVirtualMapper.insertSelective(virtual);
        } else {
            admin.setModifyTime(new Date());
            admin.setAdminUserId(adminUserId);
            admin.setVirtualUserId(virtualUserId);
            admin.setAdminUserAccount(adminUser.getUsername());
            adminVirtualMapper.updateByPrimaryKeySelective(admin);
        }

        return Boolean.TRUE;
    }

    @Override
    public List<ChatVirtualUserDTO> getVirtualList(AdminUser loginUser) {
        List<AdminVirtualUserDTO> list = virtualUserMapper.queryVirtualByAdminUserId(loginUser.getId());
        // Returning early also keeps an empty id list out of the IM query.
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }
        //查询最近一次聊天时间
        Map<Long, Date> recentTimeMap = getRecentTime(list.stream().map(VirtualUser::getId).collect(Collectors.toList()));
        return list.stream().map(e -> {
            ChatVirtualUserDTO cv = new ChatVirtualUserDTO();
            BeanUtils.copyProperties(e, cv);
            cv.setUnReplyNum(getUnReplyNum(e));
            // Accounts with no chat record get a null recent time.
            cv.setRecentTime(recentTimeMap.get(e.getId()));
            return cv;
        }).sorted().limit(100).collect(Collectors.toList());
    }

    private Map<Long, Date> getRecentTime(List<Long> userIds) {
        List<AllVirtureUserVo> allVirtureUserVos = imMapper.selectLastTimeByUserIds(userIds);
        // Maps each user id to its latest chat time. Collectors.toMap without a merge function
        // throws IllegalStateException if the query returns the same user id twice.
        return allVirtureUserVos.stream().collect(Collectors.toMap(AllVirtureUserVo::getUserId, AllVirtureUserVo::getMaxTime));
    }

    @Override
    public List<User> getUserByKeyWord(String keyWord) {
        return userMapper.getUserByKeyWord(keyWord);
    }

    @Override
    public Boolean exists(Long userId) {
        return virtualUserMapper.existVirtualUser(userId);
    }

    @Override
    public List<VirtualUser> getRandom(VirtualUserRandomQueryParam param) {
        return virtualUserMapper.getRandomVirtualUser(param);
    }

    /**
     * Totals every field of the account's unreplied hash, so fields holding 2 and 3 give 5, and an
     * empty hash gives 0.
     */
    private Integer getUnReplyNum(AdminVirtualUserDTO adminVirtualUserDTO) {
        KeyGenerator unReplyNumKey = RedisConfig.VIRTURE_USER_UNREPLY.copy().appendKey(adminVirtualUserDTO.getId());
        Map<String, Integer> entries = redisHashMapAdapter.entries(unReplyNumKey, Integer.class);
        Collection<Integer> values = entries.values();
        return values.stream().mapToInt(Integer::intValue).sum();
    }

    /**
     * 获取性别
     *
     * @param sex
     * @return
     */
    private String getSex(Byte sex) {
        // 1 maps to 男 and 2 maps to 女; null and any other value fall back to this default of 男.
        String sexStr = "男";
        if (null != sex && 1 == sex) {
            sexStr = "男";
        } else if (null != sex && 2 == sex) {
            sexStr = "女";
        }
        return sexStr;
    }

    /**
     * 获取用户的信息
     *
     * @param userInfo
     * @param remark
     * @return
     */
    private String getUserInfo(String userInfo, String remark) {
        // Closes the bracket that the caller opened before the sex label, adding the remark after
        // a space only when it is non-empty.
        if (StringUtils.isEmpty(remark)) {
            return userInfo + ")";
        } else {
            return userInfo + " " + remark + ")";
        }
    }

}
