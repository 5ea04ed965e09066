package com.zennerix.localnews.msg.domain;

import com.zennerix.localnews.msg.vo.UserDeviceBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for user devices. Paged queries take startNum as a row offset and pageSize as the
 * row limit, e.g. page 3 of 100 gives startNum 200.
 */
@Mapper
public interface UserDeviceMapper {

	/**
	 * 描述：根据用户Ids查询用户信息
	 * 
	 * @param userIds
	 *            用户Ids
	 * @return 用户列表
	 */
	List<UserDeviceBean> queryUserList(List<Long> userIds);

    /**
     * 查询地区用户数量
     * @param areaCodes
     * @return
     */
    int getAreaUserTotal(@Param(value = "areaCodes") List<String> areaCodes);

    /**
     * 查询某地区用户信息
     * @param areaCodes
     * @param startNum
     * @param pageSize
     * @return
     */
    List<UserDeviceBean> getAreaUserList(@Param(value = "areaCodes") List<String> areaCodes, @Param(value = "startNum") int startNum, @Param(value = "pageSize") int pageSize);

    /**
     * 查询全国用户数量
     * @return
     */
    int getAllUser();

    /**
     * 查询全国用户信息
     * @param startNum
     * @param pageSize
     * @return
     */
    List<UserDeviceBean> getAllUserByPage(@Param(value = "startNum") int startNum, @Param(value = "pageSize") int pageSize);


    /**
     * 获取某些会员地区下的用户数量
     * @param areaCodes
     * @param status
     * @param incomeType
     * @return
     */
    int getAreaVipUserTotal(@Param(value = "areaCodes") List<String> areaCodes, @Param(value = "status") byte status, @Param(value = "record") Byte incomeType);

    /**
     * 获取某些会员地区下的用户信息集合
     * @param areaCodes
     * @param startNum
     * @param pageSize
     * @param status
     * @param incomeType
     * @return
     */
    List<UserDeviceBean> getAreaVipUserList(@Param(value = "areaCodes") List<String> areaCodes, @Param(value = "startNum") int startNum, @Param(value = "pageSize") int pageSize, @Param(value = "status") byte status, @Param(value = "record") Byte incomeType);

    /**
     * 获取某些会员用户数量
     * @param userId
     * @param status
     * @return
     */
    int getUserVipUserTotal(@Param(value = "userIds") List<String> userId, @Param(value = "status") byte status);

    /**
     * 获取某些会员用户信息集合
     * @param userIds
     * @param status
     * @param startNum
     * @param pageSize
     * @return
     */
    List<UserDeviceBean> getUserVipUserList(@Param(value = "userIds") List<String> userIds, @Param(value = "status") byte status, @Param(value = "startNum") int startNum, @Param(value = "pageSize") int pageSize);
}
