package com.zennerix.localnews.user.auth;

import com.zennerix.localnews.auth.enums.AuthCodeEnum;
import com.zennerix.localnews.auth.enums.RoleCodeEnum;
import com.zennerix.localnews.user.dto.auth.UserAuthResourceDto;
import com.zennerix.localnews.user.param.RemoveAuthCodeParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * Manages a user's roles, permission codes and per-permission resources. Add and remove operations
 * report their outcome through Message. getAuthCombineCode returns the user's permissions as an
 * array of combined codes rather than one code per permission. hasAuth answers true when the user
 * holds the given permission. addRemoveAuthCodeTask schedules a later permission removal described
 * by the parameter. removeAuthCodeTask clears that user's pending removal tasks.
 */
public interface UserAuthCodeService {
    /**
     * 获取用户权限码
     *
     * @param userId
     * @return 用户的权限组合码
     */
    Long[] getAuthCombineCode(Long userId);

    /**
     * 获取用户的角色和权限
     *
     * @param userId
     * @return 角色和权限列表
     */
    List<UserAuthResourceDto> getAuthResources(Long userId);

    /**
     * 赋予特定角色
     *
     * @param userId
     * @param roleCode
     * @return
     */
    Message addRole(Long userId, RoleCodeEnum roleCode);

    /**
     * 移除用户指定的角色
     *
     * @param userId
     * @return
     */
    Message removeRole(Long userId,RoleCodeEnum roleCode);

    /**
     * 添加用户没有的权限
     *
     * @param userId
     * @param authCode
     * @return
     */
    Message addAuthCode(Long userId, AuthCodeEnum authCode);

    /**
     * 移除用户指定的权限
     *
     * @param userId
     * @param authCode
     * @return
     */
    Message removeAuthCode(Long userId, AuthCodeEnum authCode);

    /**
     * 给用户添加一条特定权限的资源
     *
     * @param userId
     * @param authCode
     * @param resource
     * @return
     */
    Message addResource(Long userId, AuthCodeEnum authCode, String resource);

    /**
     * 判断用户是否有此权限
     * @param userId
     * @param authCodeEnum
     * @return true 表示有权限 false 表示无权限
     */
    Boolean hasAuth(Long userId, AuthCodeEnum authCodeEnum);

    /**
     * 移除用户的资源权限
     * @param userId
     * @param subCode
     * @param resource
     * @return
     */
    Message removeResource(Long userId, AuthCodeEnum subCode, String resource);

    /**
     * 新增用户多个资源
     * @param userId
     * @param authCodeEnum 资源的权限
     * @param resources 资源列表
     * @return
     */
    Message addResource(Long userId, AuthCodeEnum authCodeEnum, List<String> resources);

    /**
     * 添加移除权限定时任务
     * @param param
     * @return
     */
    Message addRemoveAuthCodeTask(RemoveAuthCodeParam param);

    /**
     * 移除权限历史任务
     * @param userId
     * @return
     */
    Message removeAuthCodeTask(Long userId);
}
