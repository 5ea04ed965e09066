/*
 * Handles admin channel management under api/admin/channel: paged listing, create or update, state
 * changes, per-channel statistics and a full list. All work goes through one injected
 * AdminChannelService. The list and statistics handlers wrap the service data in a success Json.
 * saveOrUpdate and changState instead return the Json the service builds. saveOrUpdate keeps
 * channel codes unique: it checks for an existing row with the code before any insert, and before
 * any update that changes a channel's code.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.dto.ChannelDTO;
import com.zennerix.localnews.admin.dto.ChannelStatisDTO;
import com.zennerix.localnews.admin.param.ChannelParam;
import com.zennerix.localnews.admin.service.AdminChannelService;
import com.zennerix.localnews.common.vo.Channel;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-04 [管理]渠道信息管理", description = "渠道信息相关操作")
@RestController
@RequestMapping("api/admin/channel")
public class AdminChannelController {

    /**
     * Spring injects this by name or type; every handler in the class reads this single field.
     */
    @Resource
    private AdminChannelService adminChannelService;

    @ApiOperation(value = "1-4-1 渠道列表", notes = "")
    @GetMapping("channelList")
    public Json<PageWarper<ChannelDTO>> channelList(ChannelParam channelParam) {
        // ChannelParam is filled from the query string by matching parameter names to its
        // properties, then passed whole to the service.
        return ResultUtil.genSuccessResult(adminChannelService.queryChannelDTOs(channelParam));
    }

    @ApiOperation(value = "1-4-2 新增和编辑功能功能", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "code", value = "code", required = true),
            @ApiImplicitParam(name = "name", value = "名称", required = true),
            @ApiImplicitParam(name = "phone", value = "手机", required = true),
            @ApiImplicitParam(name = "linker", value = "linker", required = true)
    })
    @PostMapping("saveOrUpdate")
    @ResponseBody
    public Json saveOrUpdate(@RequestParam(value = "id", required = false) Long id,
                             @RequestParam(value = "code") String code,
                             @RequestParam(value = "name") String name,
                             @RequestParam(value = "phone") String phone,
                             @RequestParam(value = "linker") String linker) {
        // One Channel is built from the submitted fields with the current time as its Date, and
        // the same object serves both the insert and the update branch.
        Channel channel = new Channel(code, name, linker, phone, new Date());
        // A missing id means create. Any id means update the channel with that id.
        if (id == null) {
            // On create, a count above zero means the code is taken. For example, submitting an
            // existing code returns the failure message and inserts nothing.
            int count = adminChannelService.countByCode(code);
            if (count > 0) {
                return ResultUtil.genFailedResult("渠道编码已存在");
            }
            return adminChannelService.insertSelective(channel);
        } else {
            // The stored channel is loaded so its current code can be compared with the submitted
            // one.
            Channel c = adminChannelService.selectById(id);
            // The uniqueness check runs only when the code changes. Resubmitting a channel with
            // its own code would otherwise count its own row, giving 1, and be refused.
            if (!code.equals(c.getCode())) {
                if (adminChannelService.countByCode(code) > 0) {
                    return ResultUtil.genFailedResult("渠道编码已存在");
                }
            }
            // Setting the id here, after the checks, makes the update target the existing row.
            channel.setId(id);
            return adminChannelService.updateBySelective(channel);
        }
    }

    @ApiOperation("1-4-3 启用和禁用功能")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "channelId", value = "id"),
            @ApiImplicitParam(name = "state", value = "状态")
    })
    @PostMapping("changState")
    @ResponseBody
    public Json changState(@RequestParam("channelId") Long channelId, @RequestParam("state") String state) {
        // The service builds the whole response, so any success or failure message comes from
        // there.
        return adminChannelService.changeState(channelId, state);
    }

    @ApiOperation(value = "1-04-4 渠道信息统计", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "current", value = "页码", required = true),
            @ApiImplicitParam(name = "pageSize", value = "数目", required = true)
    })
    @GetMapping("channelStatis")
    @ResponseBody
    public Json<PageWarper<ChannelStatisDTO>> channelStatis(ChannelParam param) {
        // The paging values, documented as current and pageSize, are bound into ChannelParam like
        // the list filters.
        return ResultUtil.genSuccessResult(adminChannelService.channelStatis(param));
    }

    @ApiOperation(value = "1-04-5 获取所有渠道信息", notes = "")
    @GetMapping("allChannel")
    @ResponseBody
    public Json<List<Channel>> allChannel() {
        // The list is returned without paging.
        return ResultUtil.genSuccessResult(adminChannelService.selectAll());
    }


}
