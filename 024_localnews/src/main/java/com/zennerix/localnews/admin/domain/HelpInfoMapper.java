package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.HelpInfoQueryParam;
import com.zennerix.localnews.admin.vo.HelpInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 求助相关mapper
 */
public interface HelpInfoMapper {

    HelpInfo selectByPrimaryKey(Long id);

    int insertSelective(HelpInfo helpInfo);

    int updateByPrimaryKeySelective(HelpInfo helpInfo);

    List<HelpInfo> getList(HelpInfoQueryParam param);

    /**
     * 查找组队信息
     * @param id
     * @return
     */
    HelpInfo selectTeamInfoById(@Param("id") Long id);

    /**
     * 插入组队信息
     * @param helpInfo
     * @return
     */
    int insertTeamInfo(HelpInfo helpInfo);

    /**
     * 更新组队信息
     * @param helpInfo
     * @return
     */
    int updateTeamInfo(HelpInfo helpInfo);

    /**
     * 根据组队名称查询数量
     * @param teamName
     * @return
     */
    int countHelpTeamByName(@Param("name") String teamName);

    /**
     * 插入用户-组队绑定表
     * @param helpId 组队id
     * @param userId 用户id
     * @return
     */
    int insertTeamUserRelation(@Param("teamId") Long helpId,@Param("userId") Long userId);

    /**
     * 查询用户的组队数量
     * @param userId
     * @return
     */
    int countUserHelpInfo(@Param("userId") Long userId);
}
