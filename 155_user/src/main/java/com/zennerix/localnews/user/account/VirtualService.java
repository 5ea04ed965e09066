package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.dto.UserVirtualAdminDTO;
import com.zennerix.localnews.user.dto.UserVirtualDTO;
import com.zennerix.localnews.user.param.UserVirtualAddParam;
import com.zennerix.localnews.user.param.UserVirtualAdminParam;
import com.zennerix.localnews.user.param.UserVirtualLoginParam;
import com.zennerix.localnews.user.param.UserVirtualParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * Login and admin listing for vest accounts. The four methods cover getting a login token, listing
 * vest accounts for two different back offices, and topping up the vest accounts held by an
 * administrator.
 */
public interface VirtualService {
    
    /**
     * 换取马甲登录的Token
     * @param param UserVirtualLoginParam 马甲账号
     * @return
     */
    Message virtualToLogin(UserVirtualLoginParam param);
    
    
    /**
     * 查询马甲数据列表 供后台使用
     * @param param UserVirtualAdminParam 查询参数，根据后台不同页面的需求进行拓展
     * @return 后台列表需要的马甲信息
     */
    List<UserVirtualAdminDTO> getAdminVirtualList(UserVirtualAdminParam param);
    
    /**
     * 查询马甲数据列表 供运营后台使用
     * @param param UserVirtualParam 查询参数，根据后台不同页面的需求进行拓展
     * @return 马甲信息
     */
    List<UserVirtualDTO> getVirtualList(UserVirtualParam param);
    
    /**
     * 检测并补充马甲到对应管理员的账号下
     * @param param UserVirtualAddParam 对应管理员的手机号码
     * @return Boolean
     */
    Boolean addVirtualToAdminAccount(UserVirtualAddParam param);

}
