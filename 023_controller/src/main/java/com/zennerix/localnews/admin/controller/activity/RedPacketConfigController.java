/*
 * Serves admin endpoints for the password red-packet configuration and its password text
 * templates, all of them delegating to RedPacketConfigService. Adding and editing the
 * configuration reads a JSON request body, while the template endpoints read plain request
 * parameters. Each write follows one pattern: a false return from the service is logged at error
 * level with the inputs and answered with a failure envelope, and otherwise a success envelope
 * carrying a fixed message is returned.
 */
package com.zennerix.localnews.admin.controller.activity;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.admin.dto.RedPacketConfigDTO;
import com.zennerix.localnews.admin.dto.RedPacketContentDTO;
import com.zennerix.localnews.admin.param.RedPacketConfigParam;
import com.zennerix.localnews.admin.service.activity.RedPacketConfigService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 口令红包配置
 */
@Api(tags = "1-46 [管理]口令红包配置相关接口", description = "红包配置相关接口")
@RestController
@RequestMapping("api/admin/packet/config")
public class RedPacketConfigController {

    /**
     * Used only on the failure branches below, never on success paths.
     */
    private static final Logger LOG = LoggerFactory.getLogger(RedPacketConfigController.class);

    private RedPacketConfigService redPacketConfigService;

    /**
     * Spring supplies the service through this constructor, and the field is assigned only here.
     */
    @Autowired
    public RedPacketConfigController(RedPacketConfigService redPacketConfigService) {
        this.redPacketConfigService = redPacketConfigService;
    }


    @ApiOperation(value = "1-46-01 编辑红包配置", notes = "编辑红包配置")
    @PostMapping("/edit")
    public Json editRedPacketConfig(@RequestBody RedPacketConfigParam redPacketConfigParam){
        if(!redPacketConfigService.editRedPacketConfig(redPacketConfigParam)){
            // The whole parameter object is serialized with fastjson, so the log line shows every
            // field that was submitted.
            LOG.error("编辑红包配置失败,请求参数为:{}", JSON.toJSONString(redPacketConfigParam));
            return ResultUtil.genFailedResult("编辑红包配置失败");
        }
        // The message string itself is passed as the result payload; no DTO is returned on
        // success.
        return ResultUtil.genSuccessResult("编辑红包配置成功");
    }

    @ApiOperation(value = "1-46-02 获取红包配置", notes = "获取红包配置")
    @PostMapping("/detail")
    public Json<RedPacketConfigDTO> getRedPacketConfig(){
        // It is mapped as POST but takes no input, so the service alone decides which
        // configuration record comes back.
        return ResultUtil.genSuccessResult(redPacketConfigService.getRedPacketConfig());
    }


    @ApiOperation(value = "1-46-08 新增红包配置", notes = "新增红包配置")
    @PostMapping("/add")
    public Json addRedPacketConfig(@RequestBody RedPacketConfigParam redPacketConfigParam){
        if(!redPacketConfigService.addRedPacketConfig(redPacketConfigParam)){
            LOG.error("新增红包配置失败,新增参数为:{}", JSON.toJSONString(redPacketConfigParam));
            return ResultUtil.genFailedResult("新增红包配置失败");
        }
        return ResultUtil.genSuccessResult("新增红包配置成功");
    }


    @ApiOperation(value = "1-46-03 编辑红包口令模板", notes = "编辑红包口令模板")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "content", value = "红包口令内容", required = true)
    })
    @PostMapping("/content/edit")
    public Json editRedPacketContent(Long id, String content){
        // id and content arrive as form or query parameters, not as a JSON body, so a parameter
        // the client omits reaches the service as null.
        if(!redPacketConfigService.editRedPacketContent(id,content)){
            LOG.error("编辑红包口令模板失败,id为:{}, 内容为:{}",id,content);
            return ResultUtil.genFailedResult("编辑红包口令模板失败");
        }
        return ResultUtil.genSuccessResult("编辑红包口令模板成功");
    }

    @ApiOperation(value = "1-46-04 获取红包口令模板详情", notes = "获取红包口令模板详情")
    @ApiImplicitParam(name = "id", value = "id", required = true)
    @PostMapping("/content/detail")
    public Json<RedPacketContentDTO> getRedPacketContentDetail(Long id){
        RedPacketContentDTO redPacketContentDTO = redPacketConfigService.getContentDetail(id);
        // A null DTO is reported as a failure rather than as a success with empty data, so clients
        // can tell a missing template apart from a found one.
        if(null == redPacketContentDTO){
            return ResultUtil.genFailedResult("获取红包口令模板详情为空");
        }
        return ResultUtil.genSuccessResult(redPacketContentDTO);
    }

    @ApiOperation(value = "1-46-05 获取红包口令模板列表", notes = "获取红包口令模板列表")
    @PostMapping("/content/list")
    public Json<PageWarper<RedPacketContentDTO>> getRedPacketContentList(RedPacketContentDTO redPacketContentDTO){
        // The same DTO type that the detail endpoint returns serves here as the query object, with
        // Spring binding the request parameters onto it.
        return ResultUtil.genSuccessResult(redPacketConfigService.getContentList(redPacketContentDTO));
    }

    @ApiOperation(value = "1-46-06 删除红包口令模板", notes = "删除红包口令模板")
    @
            ApiImplicitParam(name = "id", value = "id", required = true)
    @PostMapping("/content/del")
    public Json delRedPacketContent(Long id){
        if(!redPacketConfigService.delContent(id)){
            // Only the id is logged, which is enough to trace which template failed to delete.
            LOG.error("删除id为:{}的口令模板失败",id);
            return ResultUtil.genFailedResult("删除失败");
        }
        return ResultUtil.genSuccessResult("删除成功");
    }

    @ApiOperation(value = "1-46-07 新增口令模板", notes = "新增口令模板")
    @ApiImplicitParam(name = "content", value = "口令内容", required = true)
    @PostMapping("/content/add")
    public Json addRedPacketContent(String content){
        if(!redPacketConfigService.addContent(content)){
            // Unlike the other failure logs in this class, this one does not include the submitted
            // content.
            LOG.error("新增口令模板失败");
            return ResultUtil.genFailedResult("新增口令模板失败");
        }
        return ResultUtil.genSuccessResult("新增口令模板成功");
    }
}
