/*
 * Serves the read side of privileges: lists by area, one privilege's detail with the caller's
 * participation and invite count, its winners, the users a user invited, recommendations and an
 * unpaged overview. Paged methods start a PageHelper page, run one mapper query and pass the rows
 * to convertPage, which maps them to DTOs while keeping the page figures. Winner and invitee rows
 * get nickname and avatar from a per-row user lookup.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.domain.PrivilegeMapper;
import com.zennerix.localnews.activity.domain.PrivilegeParticipantMapper;
import com.zennerix.localnews.activity.domain.WinnerMapper;
import com.zennerix.localnews.activity.dto.PrivilegeDTO;
import com.zennerix.localnews.activity.dto.PrivilegeListDTO;
import com.zennerix.localnews.activity.dto.PrivilegeOverviewDTO;
import com.zennerix.localnews.activity.dto.PrivilegeParticipantDTO;
import com.zennerix.localnews.activity.dto.WinnerDTO;
import com.zennerix.localnews.activity.param.PrivilegeDetailParam;
import com.zennerix.localnews.activity.param.PrivilegeOverviewParam;
import com.zennerix.localnews.activity.param.PrivilegeParam;
import com.zennerix.localnews.activity.param.PrivilegeParticipantParam;
import com.zennerix.localnews.activity.param.PrivilegeRecommendParam;
import com.zennerix.localnews.activity.service.PrivilegeService;
import com.zennerix.localnews.activity.vo.PrivilegeVO;
import com.zennerix.localnews.activity.vo.WinnerVO;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.newidea.component.geo.dto.Coordinate;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class PrivilegeServiceImpl implements PrivilegeService {

    private final PrivilegeMapper privilegeMapper;

    private final PrivilegeParticipantMapper privilegeParticipantMapper;

    private final WinnerMapper winnerMapper;

    private final UserIntegrationService userIntegrationService;

    public PrivilegeServiceImpl(PrivilegeMapper privilegeMapper, PrivilegeParticipantMapper privilegeParticipantMapper,
                                WinnerMapper winnerMapper, UserIntegrationService userIntegrationService) {
        this.privilegeMapper = privilegeMapper;
        this.privilegeParticipantMapper = privilegeParticipantMapper;
        this.winnerMapper = winnerMapper;
        this.userIntegrationService = userIntegrationService;
    }

    @Override
    public PageWarper<PrivilegeListDTO> listPrivilege(PrivilegeParam privilegeParam, BasicParam basicParam) {
        // PageHelper pages only the next query on this thread, so the mapper call must follow at
        // once; any query put in between would take the paging instead.
        PageHelper.startPage(privilegeParam.getPageNum(), privilegeParam.getPageSize());
        return convertPage(privilegeMapper.listByArea(privilegeParam.getAreaCode()), this::toListDTO);
    }

    @Override
    public PrivilegeDTO getPrivilegeDetail(PrivilegeDetailParam param) {
        PrivilegeVO privilege = privilegeMapper.selectByPrimaryKey(param.getId());
        // An unknown id gives null, not an empty DTO, so callers must check for it.
        if (privilege == null) {
            return null;
        }
        PrivilegeDTO dto = new PrivilegeDTO();
        BeanUtils.copyProperties(privilege, dto);
        // Only a stored 1 counts as global; null, 0 or any other value gives false.
        dto.setGlobalFlag(privilege.getGlobalFlag() != null && privilege.getGlobalFlag() == 1);
        // The comma-separated codes become a list, e.g. "3301,3302" gives ["3301", "3302"], with
        // no trimming, so "3301, 3302" keeps the leading space; a blank value gives an empty list.
        dto.setAreaCodeList(StringUtils.isBlank(privilege.getAreaCodes()) ? new ArrayList<>()
                : Arrays.asList(privilege.getAreaCodes().split(",")));
        // Without a user id both counts are skipped: participated is false, inviteNum is 0, and
        // neither count query runs.
        boolean hasUser = param.getUserId() != null;
        // Any count above zero marks the user as participated, so duplicate participation rows
        // still read as true.
        dto.setParticipated(hasUser && privilegeParticipantMapper.countByUser(privilege.getId(), param.getUserId()) > 0);
        dto.setInviteNum(hasUser ? privilegeParticipantMapper.countByInviteUser(privilege.getId(), param.getUserId()) : 0);
        return dto;
    }

    @Override
    public List<WinnerDTO> listWinnerByPrivilegeId(Long privilegeId, Long userId, boolean isDisplayCommodityCode) {
        List<WinnerVO> winners = winnerMapper.listByPrivilegeId(privilegeId);
        return winners.stream().map(winner -> {
            WinnerDTO dto = new WinnerDTO();
            dto.setUserId(winner.getUserId());
            dto.setRedeemTime(winner.getRedeemTime());
            // One user lookup per winner; when it finds nothing, nickname and headImg stay unset
            // but the winner is still listed.
            UserInfoDTO user = userIntegrationService.getUserFromRedisDB(winner.getUserId());
            if (user != null) {
                dto.setNickname(user.getNickname());
                dto.setHeadImg(user.getHeadImg());
            }
            // The commodity code is filled only when the caller asks for it and is this row's
            // winner, e.g. caller 7 sees the code on winner 7's row and on no other.
            if (isDisplayCommodityCode && winner.getUserId().equals(userId)) {
                dto.setCommodityCode(winner.getCommodityCode());
            }
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public PageWarper<PrivilegeParticipantDTO> listPrivilegeParticipantByInvite(PrivilegeParticipantParam param) {
        // Paged like listPrivilege; the user lookups inside the converter run after the paged
        // query has already been made.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        return convertPage(privilegeParticipantMapper.listByInviteUser(param.getPrivilegeId(), param.getUserId()),
                participant -> {
                    PrivilegeParticipantDTO dto = new PrivilegeParticipantDTO();
                    dto.setUserId(participant.getUserId());
                    dto.setCreateTime(participant.getCreateTime());
                    UserInfoDTO user = userIntegrationService.getUserFromRedisDB(participant.getUserId());
                    if (user != null) {
                        dto.setNickname(user.getNickname());
                        dto.setHeadImg(user.getHeadImg());
                    }
                    return dto;
                });
    }

    @Override
    public PageWarper<PrivilegeListDTO> listRecommendPrivilege(PrivilegeRecommendParam param) {
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        return convertPage(privilegeMapper.listProcessingByArea(param.getAreaCode(), param.getPrivilegeId()), this::toListDTO);
    }

    @Override
    public List<PrivilegeOverviewDTO> listAllPrivilege(PrivilegeOverviewParam param) {
        // Uses the same area query as listPrivilege but with no startPage, so it returns every row
        // of the area, cut down to id, title and status.
        return privilegeMapper.listByArea(param.getAreaCode()).stream().map(privilege -> {
            PrivilegeOverviewDTO dto = new PrivilegeOverviewDTO();
            dto.setId(privilege.getId());
            dto.setTitle(privilege.getTitle());
            dto.setStatus(privilege.getStatus());
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public Coordinate getUserCoordinate(PrivilegeParam privilegeParam) {
        // Both coordinates are needed; if either is missing the result is null rather than a
        // partial point.
        if (privilegeParam.getLongitude() == null || privilegeParam.getLatitude() == null) {
            return null;
        }
        // Longitude goes first, then latitude.
        return new Coordinate(privilegeParam.getLongitude(), privilegeParam.getLatitude());
    }

    private PrivilegeListDTO toListDTO(PrivilegeVO privilege) {
        PrivilegeListDTO dto = new PrivilegeListDTO();
        // Copies only properties whose names and types match between PrivilegeVO and
        // PrivilegeListDTO; the rest keep their defaults.
        BeanUtils.copyProperties(privilege, dto);
        return dto;
    }

    /** 转换一页数据，保留分页信息 */
    private static <S, T> PageWarper<T> convertPage(List<S> source, Function<S, T> converter) {
        // The mapper's list is wrapped only to read the page figures PageHelper attached to it;
        // the mapped list below is a new plain list that carries none.
        PageWarper<S> sourcePage = new PageWarper<>(source);
        PageWarper<T> page = new PageWarper<>(source.stream().map(converter).collect(Collectors.toList()));
        page.setPageNum(sourcePage.getPageNum());
        page.setPageSize(sourcePage.getPageSize());
        page.setTotal(sourcePage.getTotal());
        page.setPages(sourcePage.getPages());
        page.setSize(sourcePage.getSize());
        page.setHasNextPage(sourcePage.isHasNextPage());
        page.setIsLastPage(sourcePage.isIsLastPage());
        return page;
    }
}
