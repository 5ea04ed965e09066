/*
 * Pushes user data changes to other stores. sync first forwards one user's data to the news
 * integration service, then sends that user's id to the IM integration service. batchSync runs
 * asynchronously and reduces each user to an id and nickname. It then runs four separate MyBatis
 * batch updates over that list: invite records, help info, market orders and red-packet history.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.user.domain.UserSyncMapper;
import com.zennerix.localnews.user.integration.IMIntegrationService;
import com.zennerix.localnews.user.integration.UserNewsIntegrationService;
import com.zennerix.localnews.user.param.UserSyncParam;
import com.zennerix.localnews.user.support.UserSyncService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserSync;
import com.zennerix.newidea.component.service.BaseService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class UserSyncServiceImpl extends BaseService implements UserSyncService {
    @Resource(name = "userUserNewsIntegrationService")
    private UserNewsIntegrationService userNewsIntegrationService;
    @Resource(name = "userIMIntegrationService")
    private IMIntegrationService imIntegrationService;

    @Override
    public void sync(UserSyncParam user) {
        userNewsIntegrationService.syncUser(user);
        imIntegrationService.syncUser(user.getId());
    }

    @Override
    @Async
    public void batchSync(List<User> userList) {
        // A null or empty list does nothing.
        if(CollectionUtils.isEmpty(userList)){
            return;
        }
        //将用户昵称同步到冗余存储用户信息的各张表
        List<UserSync> userSyncList = userList.stream().map(this::convertUserToUserSync).collect(Collectors.toList());
        // Each builder gets the same list, and each table is updated in its own batch, one after
        // another.
        MybatisBatchBuilder.create(UserSyncMapper.class, userSyncList)
                .run(UserSyncMapper::updateInviteRecord);
        MybatisBatchBuilder.create(UserSyncMapper.class, userSyncList)
                .run(UserSyncMapper::updateHelpInfo);
        MybatisBatchBuilder.create(UserSyncMapper.class, userSyncList)
                .run(UserSyncMapper::updateMarketOrder);
        MybatisBatchBuilder.create(UserSyncMapper.class, userSyncList)
                .run(UserSyncMapper::updateRedPacketObtainHistory);
    }

    /**
     * Only the id and nickname are carried, so these updates can change nothing else.
     */
    private UserSync convertUserToUserSync(User user) {
        UserSync userSync = new UserSync();
        userSync.setUserId(user.getId());
        userSync.setNickname(user.getNickname());
        return userSync;
    }
}
