package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.dto.CodeTemplate;
import com.zennerix.localnews.admin.param.PushCodeParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * 线下推码
 *
 */
public interface OfflinePushCodeService {

    /**
     * 生成二维码
     *
     * @param merchantParam merchantParam
     * @return data
     */
    byte[] generatePushCode(PushCodeParam merchantParam);

    /**
     * 获取二维码模版
     *
     * @return List<CodeTemplate>
     */
    List<CodeTemplate> getCodeTemplates();

    /**
     * 绑定用户操作
     *
     * @param userId      userId
     * @param association 0: 否 1：是
     * @param remark      备注
     * @param code        推广码
     * @return Message
     */
    Message bindPushCode(Long userId, Byte association, String remark, Long code);

    /**
     * 根据用户Id获取用户的昵称
     *
     * @param userId userId 用户Id
     * @return 用户昵称
     */
    String getUserNickname(Long userId);

    /**
     * 查询补全信息中的用户是否已经存在
     *
     * @param userId 用户id
     * @return 是否存在
     */
    Boolean userIsExist(Long userId);
}
