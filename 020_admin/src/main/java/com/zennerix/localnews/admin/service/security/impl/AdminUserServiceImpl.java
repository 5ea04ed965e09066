/*
 * Manages admin accounts for the console. Lookups and paged lists go straight to AdminUserMapper.
 * Password changes hash the input with MD5Util.hgmd5 before comparing or storing it, and role
 * assignment goes through AdminUserRoleMapper. A login token is kept in Redis under a key built
 * from RedisConfig.ADMIN_TOKEN and the user id; addTokenCache writes it and removeToken deletes
 * it. modifyPassword needs an authenticated request, because it reads the current user from the
 * Spring Security context through SecurityUtils.
 */
package com.zennerix.localnews.admin.service.security.impl;

import com.zennerix.localnews.admin.constant.RedisConfig;
import com.zennerix.localnews.admin.domain.AdminUserMapper;
import com.zennerix.localnews.admin.domain.AdminUserRoleMapper;
import com.zennerix.localnews.admin.dto.AdminUserDTO;
import com.zennerix.localnews.admin.dto.OrderInfoDTO;
import com.zennerix.localnews.admin.param.AdminUserParam;
import com.zennerix.localnews.admin.param.UserActivationCardParam;
import com.zennerix.localnews.admin.service.security.AdminUserService;
import com.zennerix.localnews.admin.utils.SecurityUtils;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.localnews.admin.vo.security.AdminUserRole;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.MD5Util;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Admin accounts: passwords are stored as MD5Util.hgmd5, the token of a logged-in user is cached in
 * Redis under the user id for the token's lifetime.
 */
@Service
public class AdminUserServiceImpl implements AdminUserService {

    @Autowired
    private AdminUserMapper adminUserMapper;

    @Autowired
    private AdminUserRoleMapper adminUserRoleMapper;

    /**
     * Holds one token string per admin user, under the key that both removeToken and addTokenCache
     * build.
     */
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Override
    public AdminUser getUser(String username) {
        return adminUserMapper.getByUserName(username);
    }

    @Override
    public void removeToken(Long userId) {
        // Deletes the same key that addTokenCache writes, so a later lookup of this user's token
        // finds nothing.
        redisStringAdapter.remove(RedisConfig.ADMIN_TOKEN.copy().appendKey(userId));
    }

    @Override
    public void addTokenCache(Long userId, String token) {
        // The expiry in seconds is the time from now until a freshly generated JWT expiration
        // date, truncated by integer division. For example, an expiration 7,200,900 ms ahead gives
        // 7200 seconds, so the entry lasts about as long as a token issued at this moment.
        long seconds = (JwtTokenUtil.generateExpirationDate().getTime() - System.currentTimeMillis()) / 1000;
        redisStringAdapter.set(RedisConfig.ADMIN_TOKEN.copy().appendKey(userId), token, seconds);
    }

    /**
     * The logged-in user changes the own password: password is the old one, newPassword the new one.
     */
    @Override
    public Json modifyPassword(AdminUserDTO userDTO) {
        AdminUser loginUser = SecurityUtils.getLoginUser();
        // With no authenticated user in the context the result is UNAUTHORIZED, before any
        // parameter is checked.
        if (loginUser == null) {
            return ResultUtil.genFailedResult(RespCode.UNAUTHORIZED, "请重新登录");
        }
        if (StringUtils.isEmpty(userDTO.getPassword()) || StringUtils.isEmpty(userDTO.getNewPassword())) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数为空");
        }
        // Re-reads the user by id, so the old password is checked against the stored hash rather
        // than the copy held by the session principal.
        AdminUser user = adminUserMapper.selectById(loginUser.getId());
        // The old password is hashed the same way as stored values before the comparison. A user
        // that no longer exists gets the same wrong-password reply.
        if (user == null || StringUtils.notEquals(MD5Util.hgmd5(userDTO.getPassword()), user.getPassword())) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "原密码错误");
        }
        // A new record holding only the id and the new hash is handed to editUserPassWord.
        AdminUser record = new AdminUser();
        record.setId(user.getId());
        record.setPassword(MD5Util.hgmd5(userDTO.getNewPassword()));
        editUserPassWord(record);
        return ResultUtil.genSuccessMsg();
    }

    @Override
    public Json modifyPasswordByAdmin(AdminUserDTO userDTO) {
        // An admin reset needs no old password. The target id and the new password, sent in the
        // password field, are both required.
        if (userDTO.getId() == null || StringUtils.isEmpty(userDTO.getPassword())) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数为空");
        }
        AdminUser record = new AdminUser();
        record.setId(userDTO.getId());
        record.setPassword(MD5Util.hgmd5(userDTO.getPassword()));
        // A false result from the mapper is reported as the user not existing.
        if (!editUserPassWord(record)) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "用户不存在");
        }
        return ResultUtil.genSuccessMsg();
    }

    @Override
    public Boolean editUserPassWord(AdminUser user) {
        // Boolean.TRUE.equals turns a null or false mapper result into false.
        return Boolean.TRUE.equals(adminUserMapper.editUserPassWord(user));
    }

    @Override
    public PageWarper<AdminUserDTO> queryAdminUsers(AdminUserParam adminUserParam) {
        // PageHelper applies the page settings to the next query on this thread, so startPage must
        // come right before the mapper call.
        PageHelper.startPage(adminUserParam);
        return new PageWarper<>(adminUserMapper.queryAdminUser(adminUserParam));
    }

    @Override
    public AdminUser selectByUsername(String username) {
        return adminUserMapper.selectByUsername(username);
    }

    /**
     * Adds a user (id set on the DTO); a given password is stored hashed.
     */
    @Override
    public int upsert(AdminUserDTO userDTO) {
        // A blank password is passed to the mapper as it came, without hashing.
        if (StringUtils.isNotEmpty(userDTO.getPassword())) {
            userDTO.setPassword(MD5Util.hgmd5(userDTO.getPassword()));
        }
        // A missing status defaults to 0.
        if (userDTO.getStatus() == null) {
            userDTO.setStatus((byte) 0);
        }
        // createTime is set to now on every call.
        userDTO.setCreateTime(new Date());
        return adminUserMapper.upsert(userDTO);
    }

    @Override
    public int updateByPrimaryKeySelective(AdminUser record) {
        return adminUserMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public AdminUser selectById(Long id) {
        return adminUserMapper.selectById(id);
    }

    @Override
    public Message updateUserRole(Long userId, Integer roleId) {
        AdminUserRole userRole = new AdminUserRole();
        userRole.setUserId(userId);
        userRole.setRoleId(roleId);
        // Updates the user's existing role row first. When no row changed, the user had no role
        // row, so one is inserted. The result is always a success message.
        if (adminUserRoleMapper.updateRoleByUserId(userRole) == 0) {
            adminUserRoleMapper.insertSelective(userRole);
        }
        return Message.build(true);
    }

    @Override
    public List<AdminUserDTO> getAvailableAdminUser() {
        return adminUserMapper.queryAvailableUser();
    }

    @Override
    public PageWarper<OrderInfoDTO> getOpenCardPageList(UserActivationCardParam queryParam) {
        PageHelper.startPage(queryParam);
        return new PageWarper<>(adminUserMapper.queryOpenCardList(queryParam));
    }
}
