/*
 * Stores and lists users' earnings records. getUserEarningsList runs a paged mapper query and
 * turns each row into a list view object. A display strategy, chosen through
 * EarningsShowContextProcess, builds the seller part, and this class adds the icon, descriptions,
 * status and amount. saveOrUpdate builds an EarningsSaveOrUpdateParam from the account action's
 * extra data plus the context's user, amount and relation id. It then either inserts a new row or
 * changes the status of the row already stored for that user and relation id.
 */
package com.zennerix.localnews.user.earnings.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.domain.UserEarningsMapper;
import com.zennerix.localnews.user.earnings.UserEarningsService;
import com.zennerix.localnews.user.earnings.strategy.EarningsShowContextProcess;
import com.zennerix.localnews.user.enums.UserEarningsShowTypeEnum;
import com.zennerix.localnews.user.enums.UserEarningsStatusEnum;
import com.zennerix.localnews.user.enums.UserEarningsTypeEnum;
import com.zennerix.localnews.user.model.param.earnings.EarningsSaveOrUpdateParam;
import com.zennerix.localnews.user.model.param.earnings.UserEarningsParam;
import com.zennerix.localnews.user.model.vo.earnings.UserEarningsListVO;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.properties.CommonProperties;
import com.zennerix.localnews.user.vo.UserEarnings;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserEarningsServiceImpl implements UserEarningsService {
    private static final Logger log = LoggerFactory.getLogger(UserEarningsServiceImpl.class);
    private final UserEarningsMapper userEarningsMapper;
    private final CommonProperties commonProperties;
    /**
     * Chooses the display strategy that creates each list view object before the common fields are
     * copied in.
     */
    private final EarningsShowContextProcess earningsShowContextProcess;
    private final SequenceCreater sequenceCreater;

    @Override
    public PageWarper<UserEarningsListVO> getUserEarningsList(UserEarningsParam param) {
        // A filter value of 0 for earnings or order status means no filter. It is cleared to null
        // on the caller's own param object before the query, so the mapper applies no condition
        // for it.
        if(param.getEarningsStatus()!=null && param.getEarningsStatus()==0){
            param.setEarningsStatus(null);
        }
        if(param.getOrderStatus()!=null && param.getOrderStatus()==0){
            param.setOrderStatus(null);
        }
        // PageMethod.startPage reads the paging fields from param and applies them to the mapper
        // query run inside doSelectPage. The returned Page holds the rows of the requested page
        // together with its paging totals.
        Page<UserEarnings> userEarningsList = PageMethod.startPage(param).doSelectPage(()->userEarningsMapper.getUserEarningsList(param));

        List<UserEarningsListVO> userEarningsVOList = userEarningsList.getResult().stream().map(this::toUserEarningsListVO).collect(Collectors.toList());
        // The wrapper is built from the Page of entities to take its paging data, then its list is
        // replaced with the converted view objects.
        PageWarper resultList = new PageWarper(userEarningsList);
        resultList.setList(userEarningsVOList);
        return resultList;
    }

    private UserEarningsListVO toUserEarningsListVO(UserEarnings userEarnings){
        // The strategy sets the cash show type and, for some types, the seller name, phone and id.
        // Every field set below is added on top of that for all records.
        UserEarningsListVO userEarningsListVO = earningsShowContextProcess.initUserEarningsVO(userEarnings);
        userEarningsListVO.setImg(userEarnings.getImg());
        userEarningsListVO.setGoodsId(userEarnings.getGoodsId());
        //设置图标
        userEarningsListVO.setEarningsTypeImg(getEarningsTypeImg(userEarnings));
        //收益明细的显示样式
        userEarningsListVO.setEarningsType(userEarnings.getType());
        // The stored type is the display category written by insertUserEarnings, not the raw
        // earnings type, and is looked up here for its description.
        userEarningsListVO.setEarningsTypeDesc(UserEarningsShowTypeEnum.get(userEarnings.getType()).getDesc());
        //状态描述
        userEarningsListVO.setStatus(userEarnings.getStatus());
        userEarningsListVO.setStatusDesc(UserEarningsStatusEnum.get(userEarnings.getStatus()).getDesc());
        //收益来源，用于展示
        userEarningsListVO.setEarningsTitle(userEarnings.getEarningsTitle());
        userEarningsListVO.setOrderNo(userEarnings.getOrderNo());
        userEarningsListVO.setOrderTime(userEarnings.getOrderTime());
        userEarningsListVO.setMoney(userEarnings.getCommission());
        return userEarningsListVO;
    }

    /**
     * Picks the icon URL from CommonProperties by display category; any category not matched below
     * gets an empty string.
     */
    private String getEarningsTypeImg(UserEarnings userEarnings){
        if(Objects.equals(userEarnings.getType(), UserEarningsShowTypeEnum.TB_COMMISSION.getType())){
            return commonProperties.getTbIconUrl();
        }
        if(Objects.equals(userEarnings.getType(), UserEarningsShowTypeEnum.GOODS_COMMISSION.getType())){
            return commonProperties.getGroupIconUrl();
        }
        if(Objects.equals(userEarnings.getType(), UserEarningsShowTypeEnum.VIP_COMMISSION.getType())){
            return commonProperties.getVipIconUrl();
        }
        if(Objects.equals(userEarnings.getType(), UserEarningsShowTypeEnum.PLAT_FROM_REWARD.getType())){
            return commonProperties.getPlatFromIconUrl();
        }
        if(Objects.equals(userEarnings.getType(), UserEarningsShowTypeEnum.TAKE_OUT_REBATE_COMMISSION.getType())){
            // Takeout rebates split on the raw earnings type: Meituan commissions get the Meituan
            // icon, and every other rebate falls through to the Ele icon.
            if(Objects.equals(userEarnings.getEarningsType(), UserEarningsTypeEnum.MEITUAN_COMMISSION.getEarningsType())){
                return commonProperties.getMeituanIconUrl();
            }else{
                return commonProperties.getEleIconUrl();
            }
        }
        return "";
    }

    /**
     * 核心作用：为用户生成收益清单
     */
    @Override
    public void saveOrUpdate(AccountActionContext context, Boolean isInsert, Integer teamEarnings, Integer earningsStatus) {

        EarningsSaveOrUpdateParam earningsParam;
        AccountActionParam originParam = context.getOriginParam();
        // With no extra data an empty param is used, so its earnings type is null and the insert
        // below is skipped with a warning.
        if(originParam.getExtData() == null){
            earningsParam = new EarningsSaveOrUpdateParam();
        } else{
            Object extData = originParam.getExtData();
            // Round-trips the extra data through fastjson, so a map or any object whose property
            // names match EarningsSaveOrUpdateParam is copied into it.
            String extDataStr = JSON.toJSONString(extData);
            earningsParam = JSON.parseObject(extDataStr, EarningsSaveOrUpdateParam.class);
        }
        // These five values come from the context and overwrite any same-named values carried in
        // the extra data.
        earningsParam.setRelationId(context.getOriginParam().getRelationId());
        earningsParam.setStatus(earningsStatus);
        earningsParam.setUserId(context.getUserId());
        earningsParam.setCommission(context.getAmount());
        earningsParam.setIsTeamEarnings(teamEarnings);
        // A true isInsert always writes a new row without looking for an existing one. Null or
        // false first looks up a row by user id and relation id.
        if(isInsert!=null && isInsert){
            insertUserEarnings(earningsParam);
            return;
        }
        UserEarnings userEarnings = userEarningsMapper.getEarningsByTypeAndRelationId(earningsParam.getUserId(),earningsParam.getRelationId());
        if(userEarnings!=null){
            // An existing row only has its status and modify time changed; the commission, title
            // and other values from this call are not applied.
            updateUserEarnings(userEarnings,earningsParam.getStatus());
        }else{
            insertUserEarnings(earningsParam);
        }
    }

    private void insertUserEarnings(EarningsSaveOrUpdateParam earningsParam){
        // Records without an earnings type are logged and never stored.
        if(earningsParam.getEarningsType()==null){
            log.warn("此笔收益不属于正常收益earningsParam:{}",JSON.toJSONString(earningsParam));
            return;
        }
        UserEarningsTypeEnum type = UserEarningsTypeEnum.getType(earningsParam.getEarningsType());

        UserEarnings userEarnings = new UserEarnings();
        userEarnings.setGoodsId(earningsParam.getGoodsId());
        userEarnings.setId(sequenceCreater.nextLongId());
        // Type holds the display category derived from the earnings type, which the list view
        // later uses for icon and description; earningsType keeps the raw value.
        userEarnings.setType(type.getEarningsShowTitleType());
        userEarnings.setStatus(earningsParam.getStatus());
        userEarnings.setCommission(earningsParam.getCommission());
        userEarnings.setCreateTime(new Date());
        userEarnings.setEarningsTitle(earningsParam.getEarningsTitle());
        userEarnings.setEarningsType(earningsParam.getEarningsType());
        String img = earningsParam.getImg();
        // For Ele self-sell or share commissions and for Meituan commissions, a blank image falls
        // back to that platform's cover image from CommonProperties. Other types keep the given
        // image as is.
        if( (Objects.equals(earningsParam.getEarningsType(),UserEarningsTypeEnum.ELM_SELF_SELL_COMMISSION.getEarningsType()))
                || (Objects.equals(earningsParam.getEarningsType(),UserEarningsTypeEnum.ELM_SHARE_COMMISSION.getEarningsType()))){
            img = StringUtils.isBlank(img)? commonProperties.getEleCoverImgUrl() : earningsParam.getImg();
        }
        if(Objects.equals(earningsParam.getEarningsType(),UserEarningsTypeEnum.MEITUAN_COMMISSION.getEarningsType())){
            img = StringUtils.isBlank(img)? commonProperties.getMeiTuanCoverImgUrl() : earningsParam.getImg();
        }
        userEarnings.setImg(img);
        userEarnings.setIsTeamEarnings(earningsParam.getIsTeamEarnings());
        userEarnings.setOrderNo(earningsParam.getOrderNo());
        userEarnings.setOrderTime(earningsParam.getOrderTime());
        userEarnings.setRelationId(earningsParam.getRelationId());
        userEarnings.setUserId(earningsParam.getUserId());
        userEarnings.setCreateProfitUserId(earningsParam.getCreateProfitUserId());
        userEarnings.setSellUserPhone(earningsParam.getSellUserPhone());
        userEarnings.setSellUserName(earningsParam.getSellUserName());
        userEarningsMapper.insertSelective(userEarnings);
    }

    /**
     * Changes the loaded entity in place and writes it back by primary key.
     */
    private void updateUserEarnings(UserEarnings userEarnings,Integer status){
        userEarnings.setModifyTime(new Date());
        userEarnings.setStatus(status);
        userEarningsMapper.updateByPrimaryKeySelective(userEarnings);

    }

    public UserEarningsServiceImpl(UserEarningsMapper userEarningsMapper, CommonProperties commonProperties, EarningsShowContextProcess earningsShowContextProcess, SequenceCreater sequenceCreater) {
        this.userEarningsMapper = userEarningsMapper;
        this.commonProperties = commonProperties;
        this.earningsShowContextProcess = earningsShowContextProcess;
        this.sequenceCreater = sequenceCreater;
    }
}
