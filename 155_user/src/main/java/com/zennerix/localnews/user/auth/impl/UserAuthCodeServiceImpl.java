/*
 * Keeps each user's permissions in two layers. One is a set of permission bits, stored as
 * comma-separated longs in the USER_AUTH_CODE Redis hash keyed by user id and mirrored in a
 * database row. The other is per-code lists of resource ids, held in a per-user Redis hash and as
 * rows through UserAuthIdMapper. Role changes turn a role into its linked codes and set or clear
 * those bits. Bit writes end in saveAuthCode, which writes Redis, then the database, then
 * publishes an auth-change event. Timed removal is handed to the scheduler as a once task named
 * after the user.
 */
package com.zennerix.localnews.user.auth.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.auth.constant.AuthRedisKey;
import com.zennerix.localnews.auth.enums.AuthCodeEnum;
import com.zennerix.localnews.auth.enums.RoleCodeEnum;
import com.zennerix.localnews.mq.common.constant.UserEventEnum;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.user.auth.UserAuthCodeService;
import com.zennerix.localnews.user.domain.auth.UserAuthCodeMapper;
import com.zennerix.localnews.user.domain.auth.UserAuthIdMapper;
import com.zennerix.localnews.user.domain.auth.UserRoleAuthMapper;
import com.zennerix.localnews.user.domain.auth.UserRoleMapper;
import com.zennerix.localnews.user.dto.auth.UserAuthResourceDto;
import com.zennerix.localnews.user.param.RemoveAuthCodeParam;
import com.zennerix.localnews.user.timer.RemoveUserAuthTask;
import com.zennerix.localnews.user.vo.auth.UserAuthCodeBean;
import com.zennerix.localnews.user.vo.auth.UserAuthIdBean;
import com.zennerix.localnews.user.vo.auth.UserRoleAuthBean;
import com.zennerix.localnews.user.vo.auth.UserRoleBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTask;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAuthCodeServiceImpl extends BaseService implements UserAuthCodeService {

    private final static Logger log = LoggerFactory.getLogger(UserAuthCodeServiceImpl.class);
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final UserAuthCodeMapper userAuthCodeMapper;
    private final UserAuthIdMapper userAuthIdMapper;
    private final UserRoleAuthMapper userRoleAuthMapper;
    private final UserRoleMapper userRoleMapper;
    private final MessageSender messageSender;
    private final ScheduleService scheduleService;
    private final RemoveUserAuthTask removeUserAuthTask;
    /**
     * Deserialises each resource hash value as a list of resource id strings; shared by every hash
     * read in this class.
     */
    private TypeReference<List<String>> typeReference = new TypeReference<List<String>>() {
    };

    @Autowired
    public UserAuthCodeServiceImpl(RedisHashMapAdapter redisHashMapAdapter, UserAuthCodeMapper userAuthCodeMapper,
                                   UserAuthIdMapper userAuthIdMapper, UserRoleAuthMapper userRoleAuthMapper
            , UserRoleMapper userRoleMapper, MessageSender messageSender, ScheduleService scheduleService,
                                   RemoveUserAuthTask removeUserAuthTask) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.userAuthCodeMapper = userAuthCodeMapper;
        this.userAuthIdMapper = userAuthIdMapper;
        this.userRoleAuthMapper = userRoleAuthMapper;
        this.userRoleMapper = userRoleMapper;
        this.messageSender = messageSender;
        this.scheduleService = scheduleService;
        this.removeUserAuthTask = removeUserAuthTask;
    }

    @Override
    public Long[] getAuthCombineCode(Long userId) {
        Long[] authCodeArray;
        String combineCode = redisHashMapAdapter.get(AuthRedisKey.USER_AUTH_CODE, userId.toString(), String.class);
        if (null == combineCode) {
            authCodeArray = new Long[]{0L};
        } else {
            String[] authCodeStrArray = combineCode.split(",");
            authCodeArray = new Long[authCodeStrArray.length];
            for (int i = 0; i < authCodeStrArray.length; i++) {
                authCodeArray[i] = Long.valueOf(authCodeStrArray[i]);
            }
        }
        return authCodeArray;
    }

    @Override
    public List<UserAuthResourceDto> getAuthResources(Long userId) {
        // Hash fields are auth code indexes as strings, and each value is that code's resource
        // ids. A null result triggers a rebuild from the database; the keys are parsed back to
        // Integer for the DTO.
        Map<String, List<String>> authResourceMap = redisHashMapAdapter.entries(buildKey(userId), typeReference);
        if (null == authResourceMap) {
            authResourceMap = reloadResourceIdCache(userId);
        }
        return authResourceMap.entrySet().stream()
                .map(entry -> new UserAuthResourceDto(Integer.valueOf(entry.getKey()), entry.getValue()))
                .collect(Collectors.toList());
    }

    /**
     * Rebuilds the resource hash from the database by grouping rows by auth code. For example,
     * rows (3,"a"), (3,"b"), (7,"c") give {"3":["a","b"], "7":["c"]}. The whole key is removed
     * before putAll so that codes with no rows left do not keep stale fields.
     */
    private Map<String, List<String>> reloadResourceIdCache(Long userId) {
        Map<String, List<String>> cacheMap = Maps.newHashMap();
        List<UserAuthIdBean> userAuthIdBeans = userAuthIdMapper.queryAuthIds(userId);
        userAuthIdBeans.forEach(item -> {
            String authCode = item.getAuthCode() + "";
            List<String> resourceIds = cacheMap.get(authCode);
            if (null == resourceIds) {
                resourceIds = Lists.newArrayList();
            }
            resourceIds.add(item.getAuthId());
            cacheMap.put(authCode, resourceIds);
        });

        KeyGenerator key = buildKey(userId);
        redisHashMapAdapter.remove(key);
        redisHashMapAdapter.putAll(key, cacheMap);

        return cacheMap;
    }


    /**
     * Other consumers learn of the change only through this AUTH_CHANGE event, which carries the
     * user id in its extend data.
     */
    private void sendUserReloadEvent(Long userId) {
        //发布人员权限变更事件
        messageSender.sendUserEvent(PushPayloadInfo.build()
                .setType(UserEventEnum.AUTH_CHANGE.type)
                .addExtend("userId", userId));
    }

    @Override
    public Message addRole(Long userId, RoleCodeEnum role) {
        // Inserts the role row, then sets the bit of every code linked to the role in the user's
        // current code. Bits that are already set stay set. Each change takes the array the helper
        // returns, so the final array is what gets saved.
        Preconditions.checkArgument(null != role);
        UserRoleBean roleBean = new UserRoleBean();
        roleBean.setId(nextId());
        roleBean.setCreateTime(new Date());
        roleBean.setRoleCode(role.name());
        roleBean.setUserId(userId);
        userRoleMapper.insert(roleBean);
        List<UserRoleAuthBean> authBeans = userRoleAuthMapper.queryByCode(role.name());
        Long[] authCombineCode = getAuthCombineCode(userId);
        for (UserRoleAuthBean userRoleAuth : authBeans) {
            AuthCodeEnum codeEnum = AuthCodeEnum.getByIndex(userRoleAuth.getAuthCode());
            authCombineCode = changeUserAuthCode(authCombineCode, codeEnum, true);
        }
        Message message = saveAuthCode(authCombineCode, userId);
        sendUserReloadEvent(userId);
        return message;
    }

    @Override
    public Message removeRole(Long userId, RoleCodeEnum role) {
        Preconditions.checkArgument(null != role);
        Preconditions.checkArgument(null != userId);
        // The role row is removed before its codes are cleared; a bit this role shares with
        // another role the user still holds stays set, with its resources.
        userRoleMapper.removeUserRole(userId, role.name());
        List<UserRoleAuthBean> authBeans = userRoleAuthMapper.queryByCode(role.name());
        // Collects every code still granted by the user's remaining roles.
        List<Integer> keptCodes = userRoleMapper.getUserRoles(userId).stream()
                .flatMap(kept -> userRoleAuthMapper.queryByCode(kept.getRoleCode()).stream())
                .map(UserRoleAuthBean::getAuthCode).collect(Collectors.toList());
        // Codes that another held role grants are dropped from the list, so they are neither
        // cleared nor stripped of resources. For example, if the removed role has {1,2} and a kept
        // role has {2,3}, only code 1 is cleared and only its resource rows are deleted.
        authBeans.removeIf(auth -> keptCodes.contains(auth.getAuthCode()));
        Long[] authCombineCode = getAuthCombineCode(userId);
        for (UserRoleAuthBean userRoleAuth : authBeans) {
            AuthCodeEnum codeEnum = AuthCodeEnum.getByIndex(userRoleAuth.getAuthCode());
            authCombineCode = changeUserAuthCode(authCombineCode, codeEnum, false);
        }
        //同步删除对应的代表权限
        MybatisBatchBuilder
                .create(UserAuthIdMapper.class, authBeans)
                .run((mapper, auth) ->
                        mapper.removeAuth(userId, auth.getAuthCode())
                );
        // The resource rows were just deleted in the database, so the hash is rebuilt from there
        // rather than edited field by field.
        reloadResourceIdCache(userId);
        sendUserReloadEvent(userId);
        return saveAuthCode(authCombineCode, userId);
    }

    @Override
    public Message addAuthCode(Long userId, AuthCodeEnum authCode) {
        // Grants a single code on top of the existing bits, without touching resources or roles.
        Long[] authCombineCode = getAuthCombineCode(userId);
        authCombineCode = changeUserAuthCode(authCombineCode, authCode, true);
        return saveAuthCode(authCombineCode, userId);
    }

    /**
     * Joins the array with commas, for example [5,2] gives "5,2". The Redis hash is written first,
     * then the database row, which is inserted with a new id if absent or updated otherwise. The
     * returned Message is built from the affected row count.
     */
    private Message saveAuthCode(Long[] authCodeArray, Long userId) {
        String authCombineCode = StringUtils.join(authCodeArray, ",");
        redisHashMapAdapter.put(AuthRedisKey.USER_AUTH_CODE, userId.toString(), authCombineCode);
        //保存用户权限到数据库
        int rows;
        UserAuthCodeBean entity = userAuthCodeMapper.queryByUserId(userId);
        if (entity == null) {
            entity = new UserAuthCodeBean();
            entity.setId(nextId());
            entity.setCreateTime(new Date());
            entity.setAuthCombineCode(authCombineCode);
            entity.setUserId(userId);
            rows = userAuthCodeMapper.insert(entity);
        } else {
            entity.setAuthCombineCode(authCombineCode);
            entity.setModifyTime(new Date());
            rows = userAuthCodeMapper.updateByPrimaryKey(entity);
        }
        //发布人员权限变更事件
        sendUserReloadEvent(userId);
        return Message.build(rows);
    }

    /**
     * The array returned by BitOperatorUtil is the one callers must keep, so every caller
     * reassigns its variable with the result.
     */
    private Long[] changeUserAuthCode(Long[] authCombineCode, AuthCodeEnum authCode, boolean isAdd) {
        return BitOperatorUtil.setBitToArray(authCombineCode, authCode.index, isAdd);
    }

    @Override
    public Message removeAuthCode(Long userId, AuthCodeEnum authCode) {
        Long[] authCombineCode = getAuthCombineCode(userId);
        authCombineCode = changeUserAuthCode(authCombineCode, authCode, false);
        userAuthIdMapper.removeAuth(userId, authCode.index);
        redisHashMapAdapter.remove(buildKey(userId), authCode.index + "");
        return saveAuthCode(authCombineCode, userId);
    }

    @Override
    public Message addResource(Long userId, AuthCodeEnum authCode, String resourceId) {
        return addResource(userId, authCode, ImmutableList.of(resourceId));
    }

    @Override
    public Boolean hasAuth(Long userId, AuthCodeEnum codeEnum) {
        int authCode = codeEnum.index;
        Long[] parseAuthCodeArray = getAuthCombineCode(userId);
        return BitOperatorUtil.hasBit(parseAuthCodeArray, authCode);
    }

    /**
     * Removes the first matching occurrence from the cached list and writes the list back. If the
     * field is absent, the cache is left alone, but the database delete still runs. The result is
     * built from the number of deleted rows.
     */
    @Override
    public Message removeResource(Long userId, AuthCodeEnum authCode, String resourceId) {
        KeyGenerator key = this.buildKey(userId);
        String subKey = String.valueOf(authCode.index);
        List<String> resources = redisHashMapAdapter.get(key, subKey, typeReference);
        if (null != resources) {
            resources.remove(resourceId);
            redisHashMapAdapter.put(key, subKey, resources);
        }
        Message message = Message.build(userAuthIdMapper.removeAuthId(userId, authCode.index, resourceId));
        sendUserReloadEvent(userId);
        return message;
    }

    @Override
    public Message addResource(Long userId, AuthCodeEnum authCode, List<String> resources) {
        Preconditions.checkArgument(null != resources);
        KeyGenerator key = this.buildKey(userId);
        String subKey = String.valueOf(authCode.index);
        List<String> existsResources = redisHashMapAdapter.get(key, subKey, typeReference);
        if (null == existsResources) {
            existsResources = Lists.newArrayList();
        }
        existsResources.addAll(resources);
        redisHashMapAdapter.put(key, subKey, existsResources);
        List<UserAuthIdBean> userAuthIdBeans = Lists.newArrayList();
        Date now = new Date();
        for (String resource : resources) {
            UserAuthIdBean entity = new UserAuthIdBean();
            entity.setAuthCode(authCode.index);
            entity.setId(nextId());
            entity.setAuthId(resource);
            entity.setUserId(userId);
            entity.setCreateTime(now);
            userAuthIdBeans.add(entity);
        }
        boolean success = MybatisBatchBuilder
                .create(UserAuthIdMapper.class, userAuthIdBeans)
                .run((mapper, bean) -> mapper.insert(bean));
        sendUserReloadEvent(userId);
        return Message.build(success);
    }

    @Override
    public Message addRemoveAuthCodeTask(RemoveAuthCodeParam param) {
        OnceTask task = OnceTaskBuilder
                .builder(RemoveUserAuthTask.generateTaskName(param.getUserId()), param.getExpireTime(), removeUserAuthTask)
                .callbackParam(param)
                .build();
        return Message.build(scheduleService.push(task));
    }

    @Override
    public Message removeAuthCodeTask(Long userId) {
        logger.debug("删除移除用户权限定时任务成功,taskName:[{}]", RemoveUserAuthTask.generateTaskName(userId));
        return Message.build(scheduleService.remove(RemoveUserAuthTask.generateTaskName(userId)));
    }

    /**
     * Each user has a separate resource hash, keyed by the USER_AUTH_RESOURCE key with the user id
     * appended to a copy of it.
     */
    private KeyGenerator buildKey(Long userId) {
        return AuthRedisKey.USER_AUTH_RESOURCE.copy().appendKey(userId.toString());
    }
}
