/*
 * Fills each post in the list context with its author's warm-level display data. It collects the
 * distinct author ids and fetches their equity level info in one batch call. It then groups the
 * results by user and copies show level, dazzling flag, level and level URL from each user's first
 * entry into a new UserWarmLevelDTO on the post. Posts whose author has no level info or no equity
 * data are left unchanged. The filter's place in the POST_LIST_FILTER chain comes from
 * OrderConstant.
 */
package com.zennerix.localnews.news.list.filter;

import com.zennerix.localnews.integration.UserEquityLevelMedalIntegrationService;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.model.dto.UserWarmLevelDTO;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.user.model.UserEquityDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelInfoDTO;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

@Slf4j
@FilterBean(group = "POST_LIST_FILTER")
public class UserWarmInfoFillFilter implements IFilter<ForumPostFillContext> {


    @Autowired
    private UserEquityLevelMedalIntegrationService integrationService;

    @Override
    public void doFilter(ForumPostFillContext context) {
        // A Set removes duplicate authors, so several posts by the same user lead to a single
        // lookup.
        Set<Long> userIdList = context.getData().stream().map(ForumPostVo::getUserId).collect(Collectors.toSet());

        // An empty post list has nothing to fill, so the remote call is skipped.
        if (CollectionUtils.isEmpty(userIdList)) {
            return;
        }
        List<UserEquityLevelInfoDTO> equityLevelInfoList = integrationService.getEquityLevelInfoList(userIdList, true);
        // No level data for any author: every post keeps its current warm-level field.
        if (equityLevelInfoList.isEmpty()) {
            return;
        }
        // If the service returns several entries for one user, they share a group and only the
        // first is used below.
        Map<Long, List<UserEquityLevelInfoDTO>> userEquityLevelMap = equityLevelInfoList.stream()
                .collect(Collectors.groupingBy(UserEquityLevelInfoDTO::getUserId));
        context.getData()
                .forEach(forumPostVo -> {
                            List<UserEquityLevelInfoDTO> userEquityLevelInfoList = userEquityLevelMap.get(forumPostVo.getUserId());
                            // 没有等级信息的用户不填充
                            if (CollectionUtils.isEmpty(userEquityLevelInfoList)) {
                                return;
                            }
                            // Only the first entry counts. For example, if user 7 has two entries,
                            // the first one's equity DTO supplies all four fields.
                            UserEquityDTO userEquityDTO = userEquityLevelInfoList.get(0).getUserEquityDTO();
                            // The list was already checked above; the null check skips users whose
                            // entry carries no equity data.
                            if (userEquityLevelInfoList.isEmpty() || Objects.isNull(userEquityDTO)) {
                                return;
                            } else {
                                // A new DTO is built for each post, so two posts by the same
                                // author get separate objects holding the same values.
                                UserWarmLevelDTO userWarmLevelDTO = UserWarmLevelDTO.builder()
                                        .build();
                                userWarmLevelDTO.setShowLevel(userEquityDTO.getShowLevel());
                                userWarmLevelDTO.setDazzling(userEquityDTO.getDazzling());
                                userWarmLevelDTO.setLevel(userEquityDTO.getLevel());
                                userWarmLevelDTO.setLevelUrl(userEquityDTO.getLevelUrl());
                                forumPostVo.setUserWarmLevelDTO(userWarmLevelDTO);
                            }
                        }
                );

    }


    /**
     * The order is looked up by class, so this filter's position in the chain is set in
     * OrderConstant rather than here.
     */
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
