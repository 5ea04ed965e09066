/*
 * Maintains commodities and the redeem codes attached to them. save and modify map the request
 * onto a CommodityBean, read an optional Excel sheet of codes with expiry dates, and check the
 * code count against stock unless the category is MOVIE. They then write the commodity and, only
 * on success, its codes through BatchHelper. execStoreDeduction and execStoreReturned change stock
 * by a count and mark that many codes used or free for a given privilege. remove refuses while
 * privileges still reference the commodity.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.component.mybatis.utils.BatchHelper;
import com.zennerix.component.office.excel.format.config.CellTypeEnum;
import com.zennerix.component.office.excel.parse.ExcelParser;
import com.zennerix.component.office.excel.parse.setting.ParseHeader;
import com.zennerix.component.office.excel.parse.setting.ParseSetting;
import com.zennerix.localnews.admin.domain.CommodityCodeMapper;
import com.zennerix.localnews.admin.domain.CommodityMapper;
import com.zennerix.localnews.admin.domain.PrivilegeMapper;
import com.zennerix.localnews.activity.common.constant.CommodityCategoryEnum;
import com.zennerix.localnews.admin.param.CommodityParam;
import com.zennerix.localnews.admin.param.CommodityQueryParam;
import com.zennerix.localnews.admin.service.activity.CommodityService;
import com.zennerix.localnews.admin.vo.CommodityBean;
import com.zennerix.localnews.admin.vo.CommodityCodeBean;
import com.zennerix.localnews.admin.vo.CommodityCodeSet;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品服务实现
 */
@Service
public class CommodityServiceImpl extends BaseService implements CommodityService {

    private CommodityMapper commodityMapper;

    private CommodityCodeMapper commodityCodeMapper;

    private PrivilegeMapper privilegeMapper;

    @Autowired
    public CommodityServiceImpl(CommodityMapper commodityMapper, CommodityCodeMapper commodityCodeMapper,
                                PrivilegeMapper privilegeMapper) {
        this.commodityMapper = commodityMapper;
        this.commodityCodeMapper = commodityCodeMapper;
        this.privilegeMapper = privilegeMapper;
    }

    @Override
    public PageWarper<CommodityBean> getCommodities(CommodityQueryParam param) {
        // A null query throws IllegalArgumentException before the mapper is reached.
        Preconditions.checkArgument(param != null);
        return new PageWarper<>(commodityMapper.queryByPageSize(param));
    }

    @Override
    public Message save(CommodityParam param) {
        // convert rejects a non-positive merchant id and defaults missing prices to zero.
        final CommodityBean entity = convert(param);
        entity.setId(nextId());
        entity.setAddTime(new Date());
        Message message = Message.build();
        List<CommodityCodeBean> commodityCodes = parseExcel(param);
        logger.debug("excel's info" + JSONObject.toJSONString(commodityCodes));
        // The check runs only when the sheet yielded codes. For example, stock 100 with 98 codes
        // is rejected, while an empty or missing sheet skips the check.
        if(commodityCodes.size() > 0 && entity.getNum() != commodityCodes.size()){
            //若类型为电影票的话，不进行校验
            if(!param.getCategory().equals(CommodityCategoryEnum.MOVIE.getType())){
                message.setSuccess(false).setMessage("上传的商品兑奖码文件中数量["+commodityCodes.size()+"]与商品库存数量[" + entity.getNum() + "]不符，请修改至两者数量一致");
                return message;
            }
        }
        // Codes are written only when the insert message reports success, using the id assigned
        // above.
        message = Message.build(commodityMapper.insert(entity));
        if(message.isSuccess()){
            saveCommodityCodes(commodityCodes, entity.getId());
        }
        return message;
    }

    @Override
    public Message modify(CommodityParam param) {
        final CommodityBean entity = convert(param);
        Message message = Message.build();
        // Every code the mapper returns feeds the merge below, but only those with usedFlag 1
        // count as used when flags are rebuilt.
        List<CommodityCodeBean> codes = commodityCodeMapper.getUsedCodes(entity.getId());
        List<CommodityCodeSet> usedCodesSetList = convert(codes);
        //取出已使用的兑奖码
        List<CommodityCodeBean> usedCodes = codes.stream()
                .filter(code -> code.getUsedFlag() == 1)
                .collect(Collectors.toList());
        logger.debug("db's info:{}, db's used code:{}", JSONObject.toJSON(usedCodesSetList), JSONObject.toJSON(usedCodes));

        List<CommodityCodeBean> commodityCodes = parseExcel(param);
        List<CommodityCodeSet> commodityCodesSetList = convert(commodityCodes);
        logger.debug("excel's info" + JSONObject.toJSONString(commodityCodesSetList));
        //合并库中与上传的兑奖码并去重
        Set<CommodityCodeSet> finalCodeSet = new HashSet<>();
        finalCodeSet.addAll(usedCodesSetList);
        finalCodeSet.addAll(commodityCodesSetList);
        logger.debug("merge's info" + JSONObject.toJSONString(commodityCodesSetList));
        if(commodityCodes.size() > 0 && finalCodeSet.size() != commodityCodes.size()){
            //若类型为电影票的话，不进行校验
            if(!param.getCategory().equals(CommodityCategoryEnum.MOVIE.getType())){
                message.setSuccess(false).setMessage("上传的商品兑奖码文件中数量["+commodityCodes.size()+"]与商品库存数量[" + finalCodeSet.size() + "]不符，请修改至两者数量一致");
                return message;
            }
        }

        // Fresh rows are built from the merged set, carrying only code, expiry and used flag. With
        // no sheet uploaded, the set is just the stored codes, which are rewritten unchanged.
        commodityCodes = Lists.newArrayList();
        for (CommodityCodeSet commodityCodeSet: finalCodeSet) {
            CommodityCodeBean commodityCode = new CommodityCodeBean();
            // This id is replaced anyway in saveCommodityCodes' invoke step.
            commodityCode.setId(nextId());
            commodityCode.setCode(commodityCodeSet.getCode());
            commodityCode.setExpireTime(commodityCodeSet.getExpireTime());
            // A code stays marked used when any used code has the same string, whatever its
            // expiry.
            boolean used = usedCodes.stream().anyMatch(usedCode -> StringUtils.equals(usedCode.getCode(), commodityCodeSet.getCode()));
            commodityCode.setUsedFlag(used ? 1 : 0);
            commodityCodes.add(commodityCode);
        }
        message = Message.build(commodityMapper.updateByPrimaryKey(entity));
        if(message.isSuccess()){
            //先删除兑奖码
            commodityCodeMapper.deleteByCommodityId(entity.getId());
            saveCommodityCodes(commodityCodes, entity.getId());
        }
        // This returns the result of updateByPrimaryKey; codes are rewritten only when it succeeded.
        return message;
    }

    /**
     * Keeps only code and expiry, the fields the merge in modify compares.
     */
    private List<CommodityCodeSet> convert(List<CommodityCodeBean> commodityCodeBeanList) {
        return commodityCodeBeanList.stream()
                .map(commodityCodeBean -> {
                    CommodityCodeSet commodityCodeSet = new CommodityCodeSet();
                    commodityCodeSet.setCode(commodityCodeBean.getCode());
                    commodityCodeSet.setExpireTime(commodityCodeBean.getExpireTime());
                    return commodityCodeSet;
                }).collect(Collectors.toList());
    }

    private void saveCommodityCodes(List<CommodityCodeBean> commodityCodes, Long commodityId) {
        // An empty list creates no batch.
        if(commodityCodes.size() > 0){
            // The helper gets the mapper type, the rows and the session template name. invoke is
            // the per-row step, giving each row a new id and this commodity id.
            new BatchHelper<CommodityCodeMapper, CommodityCodeBean>(CommodityCodeMapper.class,
                    commodityCodes, "primarySessionTemplate") {
                @Override
                protected int invoke(CommodityCodeBean element) {
                    element.setId(nextId());
                    element.setCommodityId(commodityId);
                    return mapper.insert(element);
                }
            };
        }
    }

    private CommodityBean convert(CommodityParam param){
        // A merchant id of zero or less throws IllegalArgumentException with the given message.
        Preconditions.checkArgument(param.getMechantId() > 0, "商户ID必须有值");
        CommodityBean entity = new CommodityBean();
        // copyProperties fills same-named properties. The null checks below then make both prices
        // zero instead of null.
        BeanUtils.copyProperties(param, entity);
        if(null == entity.getCurrentPrice()){
            entity.setCurrentPrice(BigDecimal.ZERO);
        }
        if(null == entity.getOriginalCost()){
            entity.setOriginalCost(BigDecimal.ZERO);
        }
        return entity;
    }

    private List<CommodityCodeBean> parseExcel(CommodityParam param){
        logger.debug("收到商品编码excel[{}]", param.getCodeExcel());
        List<CommodityCodeBean> result = Lists.newArrayList();
        // Without a file the result stays empty, which makes save and modify skip the count check.
        if(null != param.getCodeExcel()){
            // Columns are matched by header title to the code and expireTime fields, with expiry
            // read as a date.
            ExcelParser<CommodityCodeBean> excelParser = SpringContextHolder.getBean(ExcelParser.class);
            ParseSetting setting = new ParseSetting();
            setting.setEntityClasz(CommodityCodeBean.class);
            setting.addHead(new ParseHeader("商品编码", "code"));
            setting.addHead(new ParseHeader("过期时间", "expireTime", CellTypeEnum.DATE));
            // An IOException is logged and an empty list returned, so the caller carries on as if
            // no file was sent.
            try {
                result = excelParser.parse(param.getCodeExcel().getInputStream(), setting);
            } catch (IOException e) {
                logger.error("解析excel异常，请求参数为：[{}]", param);
                logger.error(e.getMessage(), e);
            }
        }
        return result;
    }

    @Override
    public CommodityBean get(long id) {
        return commodityMapper.selectByPrimaryKey(id);
    }

    @Override
    public Message change(long id, int status) {
        return Message.build(commodityMapper.updateStatus(id, status));
    }

    @Override
    public Message remove(long id) {
        // A positive count of privileges linked to this commodity blocks deletion and is reported
        // in the message.
        int relation = privilegeMapper.getRelationPrivilegeByCommodity(id);
        if(relation > 0){
            return Message.build(false).setMessage("商品有"+relation+"个关联的活动，请先关闭对应的活动");
        }
        return Message.build(commodityMapper.deleteByPrimaryKey(id));
    }

    @Override
    public List<CommodityBean> getTopMatchCommodities(String keyword) {
        return commodityMapper.queryTopMatch(keyword);
    }

    @Override
    public Message execStoreDeduction(long commodityId, int num, long privilegeId) {
        // A non-positive id or negative count throws IllegalArgumentException.
        Preconditions.checkArgument(commodityId > 0, "请输入有效的商品ID");
        Preconditions.checkArgument(num >= 0, "扣除库存数量必须大于等于0");
        Message message = Message.build();
        // A negative result from getStoreNum is treated as insufficient stock. Nothing is changed
        // in that case.
        final int lastNum = commodityMapper.getStoreNum(commodityId, num);
        if(lastNum >= 0){
            // Stock is reduced by passing the negated count to the same update used for returns.
            message = Message.build(commodityMapper.updateStoreNum(commodityId, -num));
        }else{
            message.setSuccess(false).setMessage("商品库存不足，无法进行预出库操作");
        }
        if(message.isSuccess()){
            // Up to num unused codes are marked used and linked to the privilege. If fewer exist,
            // only those found change, while stock was still reduced by num.
            List<CommodityCodeBean> commodityCodeBeans = commodityCodeMapper.getUnusedCommodities(commodityId, num);
            if(commodityCodeBeans.size() > 0){
                new BatchHelper<CommodityCodeMapper, CommodityCodeBean>(CommodityCodeMapper.class,
                        commodityCodeBeans, "primarySessionTemplate") {
                    @Override
                    protected int invoke(CommodityCodeBean element) {
                        element.setUsedFlag(1);//标识为已使用
                        element.setPrivilegeId(privilegeId);
                        return mapper.updateByPrimaryKey(element);
                    }
                };
            }
        }
        return message;
    }

    @Override
    public Message execStoreReturned(long commodityId, int num, long privilegeId) {
        Preconditions.checkArgument(commodityId > 0);
        Preconditions.checkArgument(num >= 0, "退回的库存数量必须大于等于0");
        // Returns add num to stock with no upper check.
        Message message = Message.build(commodityMapper.updateStoreNum(commodityId, num));
        if(message.isSuccess()){
            // Only codes currently tied to this privilege are released, up to num of them.
            List<CommodityCodeBean> commodityCodeBeans = commodityCodeMapper.getUseCommoditiesAndPrivilege(commodityId, num, privilegeId);
            if(commodityCodeBeans.size() > 0){
                new BatchHelper<CommodityCodeMapper, CommodityCodeBean>(CommodityCodeMapper.class,
                        commodityCodeBeans, "primarySessionTemplate") {
                    @Override
                    protected int invoke(CommodityCodeBean element) {
                        //商品码退回库存
                        element.setUsedFlag(0);//释放占用
                        element.setPrivilegeId(null);
                        return mapper.updateByPrimaryKey(element);
                    }
                };
            }
        }
        return message;
    }
}
