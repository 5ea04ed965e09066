package com.zennerix.localnews.admin.service.medal;

import com.zennerix.localnews.admin.param.medal.ConfirmRecordParam;
import com.zennerix.localnews.admin.param.medal.MedalGrantQueryParam;
import com.zennerix.localnews.admin.param.medal.SaveCustomMedalGrantParam;
import com.zennerix.localnews.admin.vo.medal.CustomGrantDetailVO;
import com.zennerix.localnews.admin.vo.medal.MedalGrantListVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * 勋章发放service
 */
public interface MedalGrantManageService {

    /**
     * 获取勋章发放列表
     * @param queryParam 勋章发放列表分页查询参数
     * @return 分页发放列表数据
     */
    PageWarper<MedalGrantListVO> getGrantList(MedalGrantQueryParam queryParam);

    /**
     * 保存发放信息
     * @param customMedalGrantParam 发放信息
     * @return 保存结果
     */
    Message saveOrUpdateGrant(SaveCustomMedalGrantParam customMedalGrantParam);

    /**
     * 确认勋章发放数据
     * @param confirmRecordParam 执行勋章发放信息
     * @return 执行勋章发放结果
     */
    Message confirmGrant(ConfirmRecordParam confirmRecordParam);

    /**
     * 取消发放数据
     * @param cancelRecordParam 发放执行参数
     * @return 取消发放结果
     */
    Message cancelGrant(@RequestBody ConfirmRecordParam cancelRecordParam);

    /**
     * 获取勋章发放详情
     * @param id 发放id
     * @return 发放详情数据
     */
    CustomGrantDetailVO getMedalGrantDetail(Long id);

    /**
     * 执行发放数据
     */
    void grantCustomMedal();
}
