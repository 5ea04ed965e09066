package com.zennerix.localnews.activity.service.redpacket.command;

import com.zennerix.localnews.activity.dto.CommandResultDTO;
import com.zennerix.localnews.activity.dto.MarkScoreDTO;
import com.zennerix.localnews.activity.dto.MarkScorePublicDTO;
import com.zennerix.localnews.activity.dto.PacketHistoryDTO;
import com.zennerix.localnews.activity.dto.RedPacketContentDTO;
import com.zennerix.localnews.activity.dto.RedPacketDTO;
import com.zennerix.localnews.activity.dto.RedPacketGottenDTO;
import com.zennerix.localnews.activity.dto.RedPacketItemDTO;
import com.zennerix.localnews.activity.dto.RedPacketPublicDTO;
import com.zennerix.localnews.activity.dto.RedPacketSentDTO;
import com.zennerix.localnews.activity.dto.RedPacketShareDTO;
import com.zennerix.localnews.activity.dto.RedPacketUpdateDTO;
import com.zennerix.localnews.activity.dto.WallRedPacketDTO;
import com.zennerix.localnews.activity.param.ObtainHistoryParam;
import com.zennerix.localnews.activity.param.RedPacketAddParam;
import com.zennerix.localnews.activity.param.RedPacketUpdateParam;
import com.zennerix.localnews.activity.param.WallRedPacketParam;
import com.zennerix.localnews.activity.vo.RedPacket;
import com.zennerix.localnews.activity.vo.RedPacketTotalVo;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 功能描述:红包
 */
public interface RedPacketService {


    /**
     * Plain lookup of a red packet by id.
     */
    RedPacket selectOne(Long id);


    //================================读取数据======================================


    /**
     * 获取用户可以抢的红包列表(分页,有无条件)
     *
     * @param param
     * @return
     */
    PageWarper<WallRedPacketDTO> getReadPacketWall(WallRedPacketParam param);


    /**
     * 查询广场单个红包
     *
     * @param id
     * @param userId
     * @return
     */
    WallRedPacketDTO getSingleWallReadPacket(Long id, Long userId);

    /**
     * 查询红包详情
     *
     * @param id
     * @param userId
     * @return
     */
    RedPacketDTO getReadPacketDetail(Long id, Long userId);

    /**
     * 查询公益红包详情
     *
     * @param id
     * @param userId
     * @return
     */
    RedPacketPublicDTO getPublicReadPacketDetail(Long id, Long redPacketUserId, Long userId);


    /**
     * 获取红包统计个人统计数据(type 0 抢到的红包 type 1发的红包 type 2被抢的红包)
     *
     * @param type
     * @param userId
     * @return
     */
    RedPacketTotalVo getTotalRecordByUser(Integer type, Long userId);


    /**
     * 用户发的红包列表(红包内容,已经领取,领取数量,红包总数)
     *
     * @param userId
     * @return
     */
    PageWarper<RedPacketSentDTO> listSentRecord(Long userId, Integer pageNum, Integer pageSize);


    /**
     * 用户抢到的红包列表(红包内容,用户抢到的金额)
     *
     * @param userId
     * @return
     */
    PageWarper<RedPacketGottenDTO> listGottenRecord(Long userId, Integer pageNum, Integer pageSize);


    /**
     * 获取红包的领取历史
     *
     * @param param
     * @return
     */
    PageWarper<PacketHistoryDTO> getObtainHistory(ObtainHistoryParam param);


    /**
     * 红包的手气排行榜
     *
     * @param redPacketId
     * @return
     */
    List<PacketHistoryDTO> getRanking(Long redPacketId);


    //================================标记数据======================================


    /**
     * 个人打分
     *
     * @param markScoreDTO
     * @param type         1是自己语音上传之后打分 其他节点是领取红包时打分
     * @return
     */
    CommandResultDTO markScore(MarkScoreDTO markScoreDTO, Integer type);


    /**
     * 公益打分
     *
     * @param markScorePublicDTO
     * @param type
     * @return
     */

    CommandResultDTO markScore(MarkScorePublicDTO markScorePublicDTO, Integer type);

    /**
     * 修改更新红包
     *
     * @param updateParam
     * @param type        如果是1则在半个小时内可以重新修改红包,返回结果必定为true 给定其他参数则和publish保持一致
     * @return
     */
    Boolean updateRedPacket(RedPacketUpdateParam updateParam, Integer type);

    /**
     * 发红包接口(加事务)
     *
     * @param param
     * @return
     */
    Long insertRedPacket(RedPacketAddParam param);

    /**
     * 获取分享的信息
     *
     * @param redPacketId
     * @param userId
     * @param shareType
     * @param templateId
     * @return
     */
    RedPacketShareDTO getShareInfo(Long redPacketId, Long userId, Integer shareType, String templateId);

    /**
     * 拆分红包 5毛,1块,2块
     *
     * @param redPacketId
     * @return
     */
    List<RedPacketItemDTO> listRedPacketItem(Long redPacketId);


    /**
     * 拆分红包内容
     *
     * @param redPacketId
     * @return
     */
    List<RedPacketContentDTO> listRedPacketContent(Long redPacketId);


    /**
     * 根据id查询红包详情,用于修改
     *
     * @param id
     * @param userId
     * @return
     */
    RedPacketUpdateDTO getRedPacketById(Long id, Long userId);


    /**
     * 红包的查询支付状态结果
     *
     * @param redPacketId
     * @param userId
     * @param clientType
     * @param orderNo
     * @return 是否支付成功  1 已支付 0未支付  2 获取不到红包信息
     */
    Byte queryOrder(Long redPacketId, Long userId, String orderNo, Integer clientType);


    /**
     * Checks whether the user's province or city is an area where red packets are active.
     */
    Boolean isActiveArea(Long userId, String provinceCode, String cityCode);



    /**
     * Returns whether payment for the given red packet has completed.
     */
    Boolean isPaySuccess(Long redPacketId);



}
