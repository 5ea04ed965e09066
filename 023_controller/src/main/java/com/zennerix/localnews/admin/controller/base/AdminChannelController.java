/*
 * Exposes admin HTTP endpoints under api/admin/channel for listing channels, saving a channel,
 * switching a channel's state, paged channel statistics and an unpaged list of all channels. Every
 * endpoint delegates to AdminChannelService, and each result is either wrapped by ResultUtil or
 * returned as the Json the service builds. Saving is the only endpoint with its own logic: it
 * stamps the channel with the request time and checks that the channel code is unique before it
 * inserts or updates.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.admin.dto.ChannelDTO;
import com.zennerix.localnews.admin.dto.ChannelStatisDTO;
import com.zennerix.localnews.admin.param.ChannelParam;
import com.zennerix.localnews.admin.service.base.AdminChannelService;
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

@Api(tags ="1-04 [管理]渠道信息管理", description = "渠道信息相关操作")
@RestController
@RequestMapping("api/admin/channel")
public class AdminChannelController{

    @Resource
    private AdminChannelService adminChannelService;

    @ApiOperation(value = "1-4-1 渠道列表",notes = "")
    @GetMapping("channelList")
    public Json<PageWarper<ChannelDTO>> channelList( ChannelParam channelParam){
       // Query parameters are bound onto ChannelParam without @RequestParam, and the paged result
       // is wrapped as a success even when it is empty.
       return ResultUtil.genSuccessResult(this.adminChannelService.queryChannelDTOs(channelParam));
    }

    @ApiOperation(value = "1-4-2 新增和编辑功能功能",notes = "")
    @ApiImplicitParams({
            // Swagger documents id as required, but the binding below makes it optional, and its
            // absence is what selects insert over update.
            @ApiImplicitParam(name = "id",value = "id",required = true),
            @ApiImplicitParam(name = "code",value = "code",required = true),
            @ApiImplicitParam(name = "name",value = "名称",required = true),
            @ApiImplicitParam(name = "phone",value = "手机",required = true),
            @ApiImplicitParam(name = "linker",value = "linker",required = true)})
    @PostMapping("saveOrUpdate")
    @ResponseBody
    public Json saveOrUpdate(@RequestParam(value = "id",required = false) Long id,
                             @RequestParam("code") String code,
                             @RequestParam("name") String name,
                             @RequestParam("phone") String phone,
                             @RequestParam("linker") String linker){
        // The new Date() is the moment of the request and is applied on both the insert and the
        // update path.
        Channel channel = new Channel(code,name,linker,phone,new Date());
        // No id means create. For example, if code "A1" is already stored once, countByCode
        // returns 1 and a failure is returned before anything is inserted.
        if(id == null){
            int count = adminChannelService.countByCode(code);
            if(count > 0){
                return ResultUtil.genFailedResult("渠道编码已存在");
            }
           // The service's Json is returned directly, so its success or failure shape comes from
           // the service rather than from ResultUtil.
           return this.adminChannelService.insertSelective(channel);
        }else{
            // The stored record is loaded so that uniqueness is rechecked only when the code
            // actually changes; resubmitting a channel with its own unchanged code therefore does
            // not count as a duplicate of itself.
            Channel c = adminChannelService.selectById(id);
            if(!code.equals(c.getCode())) {
                if (adminChannelService.countByCode(code) > 0) {
                    return ResultUtil.genFailedResult("渠道编码已存在");
                }
            }
            // The id is attached only on this path, and the insert path sends the channel without
            // one.
            channel.setId(id);
            return this.adminChannelService.updateBySelective(channel);
        }
    }

    @ApiOperation("1-4-3 启用和禁用功能")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "channelId",value = "id"),
            @ApiImplicitParam(name = "state",value = "状态")})
    @PostMapping("changState")
    @ResponseBody
    public Json changState(@RequestParam("channelId")Long channelId,
                           @RequestParam("state")String state ){
        // The state arrives as a raw string and is passed through unchanged; the service decides
        // validity and builds the returned Json.
        return this.adminChannelService.changeState(channelId,state);
    }

    @ApiOperation(value = "1-04-4 渠道信息统计",notes = "")
    @ApiImplicitParams({
            // current and pageSize are bound into the same ChannelParam type that channelList
            // uses.
            @ApiImplicitParam(name = "current",value = "页码",required = true),
            @ApiImplicitParam(name = "pageSize",value = "数目",required = true)
    })
    @GetMapping("channelStatis")
    @ResponseBody
    public Json<PageWarper<ChannelStatisDTO>> channelStatis(ChannelParam param){
        return ResultUtil.genSuccessResult(this.adminChannelService.channelStatis(param));
    }

    @ApiOperation(value="1-04-5 获取所有渠道信息",notes = "")
    @GetMapping("allChannel")
    @ResponseBody
    public Json<List<Channel>> allChannel(){
       // Returns every channel in one unpaged list.
       return ResultUtil.genSuccessResult(this.adminChannelService.selectAll());
    }

}
