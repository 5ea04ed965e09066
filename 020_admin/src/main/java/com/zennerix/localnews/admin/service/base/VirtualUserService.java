package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.dto.AdminVirtualUserDTO;
import com.zennerix.localnews.admin.dto.ChatVirtualUserDTO;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.admin.param.VirtualUserInfoParam;
import com.zennerix.localnews.admin.param.VirtualUserParam;
import com.zennerix.localnews.admin.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.param.VirtualUserQueryParam;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;
import java.util.Map;

/**
 * Virtual user management; several methods take the acting AdminUser as an argument.
 */
public interface VirtualUserService {
    /**
     * Returns a Long id for the saved record; the operator is passed in explicitly.
     */
    Long save(VirtualUserInfoParam infoDTO, AdminUser user);

    PageWarper<AdminVirtualUserDTO> listByPage(VirtualUserParam param);

    /**
     * Returns an unpaged overview list, unlike listByPage, so a broad query returns every match.
     */
    List<VirtualUserOverviewDTO> list(VirtualUserQueryParam param);

    /**
     * 查询用户详情
     *
     * @param id
     * @return VirtualUser
     */
    VirtualUser getVirtualUserDetail(Long id);


    /*
     * 查询所有车虚拟用户信息
     *
     * @return Map
     */
    Map<Long, VirtualUser> list();

    /**
     * 普通用户变成专家，专家变回普通用户
     *
     * @param virtualUserId Long
     * @param status        Byte
     * @return Boolean
     */
    Boolean changeVestControl(Long virtualUserId,Long userId, AdminUser user, Byte status);

    /**
     * 获取私聊虚拟用户
     */
    List<ChatVirtualUserDTO> getVirtualList(AdminUser adminUser);

    /**
     * 查找用户
     * @param keyWord 关键字
     * @return 用户列表
     */
    List<User> getUserByKeyWord(String keyWord);

    /**
     * 是否马甲号
     * @param userId 用户id
     * @return 是否马甲号
     */
    Boolean exists(Long userId);

    /**
     * 随机获取马甲号
     * @param param 数量、类型、排除的id、地区、性别
     * @return 马甲号列表
     */
    List<VirtualUser> getRandom(VirtualUserRandomQueryParam param);
}
