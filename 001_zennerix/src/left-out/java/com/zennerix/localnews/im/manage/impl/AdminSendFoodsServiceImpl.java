/*
 * Backs the admin send-food screens. The two list methods read log records through the mapper,
 * paged or in full. `sendFoods` resolves both users' nicknames, writes one log row with a
 * sequence-generated id, and then asks the account service to credit the target user. The log
 * insert always comes before the credit call.
 */
package com.zennerix.localnews.im.manage.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.component.mybatis.dto.PlusPageModelDTO;
import com.zennerix.egg.message.integration.SixEnjoyUserAccountIntegrationService;
import com.zennerix.egg.message.integration.UserIntegrationService;
import com.zennerix.egg.message.param.manage.ChatAdminSendFoodsParam;
import com.zennerix.egg.message.vo.UserInfoBean;
import com.zennerix.localnews.im.domain.manage.MsgSendFoodsLogMapper;
import com.zennerix.localnews.im.dto.chat.FoodsMsgListDTO;
import com.zennerix.localnews.im.entity.manage.MsgSendFoodsLogEntity;
import com.zennerix.localnews.im.manage.AdminSendFoodsManageService;
import com.zennerix.localnews.im.param.manage.SendFoodsMsgListParam;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class AdminSendFoodsServiceImpl implements AdminSendFoodsManageService {

    private final SixEnjoyUserAccountIntegrationService sixEnjoyUserAccountIntegrationService;
    private final UserIntegrationService userIntegrationService;
    private final MsgSendFoodsLogMapper msgSendFoodsLogMapper;
    private final SequenceCreater sequenceCreater;

    @Override
    public IPageModel<FoodsMsgListDTO> foodsMsgList(SendFoodsMsgListParam param) {
        // Builds the MyBatis-Plus page from the caller's page number and size. The mapper then
        // fills in the records and the total for this page object.
        Page<FoodsMsgListDTO> page = new Page<>(param.getPageNum(),param.getPageSize());
        IPage<FoodsMsgListDTO> foodsMsgListDTOIPage = msgSendFoodsLogMapper.foodsMsgList(page,param);



        // Turns the filled page into the shared page model that the interface returns.
        return PlusPageModelDTO.build(foodsMsgListDTOIPage);
    }

    @Override
    public List<FoodsMsgListDTO> exportFoodsMsgList(SendFoodsMsgListParam param) {
        return msgSendFoodsLogMapper.getFoodsMsgList(param);
    }

    @Override
    public Boolean sendFoods(ChatAdminSendFoodsParam param) {
        // Both nickname lookups happen before anything is written. If either returns null, reading
        // a nickname below throws and no log row is inserted.
        UserInfoBean briefUserInfo = userIntegrationService.getBriefUserInfo(param.getUserId());
        UserInfoBean targetUserInfo = userIntegrationService.getBriefUserInfo(param.getTargetId());

        MsgSendFoodsLogEntity msgSendFoodsLogEntity = new MsgSendFoodsLogEntity();
        // In the log row, `beUserId`/`beUserName` hold the receiving target, and
        // `userId`/`userName` hold the user that `param.getUserId()` names.
        msgSendFoodsLogEntity.setBeUserId(param.getTargetId());
        msgSendFoodsLogEntity.setBeUserName(targetUserInfo.getNickname());
        msgSendFoodsLogEntity.setUserId(param.getUserId());
        msgSendFoodsLogEntity.setUserName(briefUserInfo.getNickname());
        msgSendFoodsLogEntity.setFoodsNum(param.getFoodsNum());
        msgSendFoodsLogEntity.setRemark(param.getRemark());
        // The id comes from the sequence generator rather than from the database, so it is set
        // before the insert.
        msgSendFoodsLogEntity.setId(sequenceCreater.nextLongId());
        msgSendFoodsLogEntity.setCreateTime(new Date());
        msgSendFoodsLogMapper.insert(msgSendFoodsLogEntity);

        // The result is whatever the account service returns for crediting the target. The remark
        // embeds the amount; for example, foodsNum 50 gives "任务奖励-50g".
        return sixEnjoyUserAccountIntegrationService.addFoodsNum(param.getTargetId(),param.getFoodsNum(),"任务奖励-"+param.getFoodsNum()+"g");
    }
}
