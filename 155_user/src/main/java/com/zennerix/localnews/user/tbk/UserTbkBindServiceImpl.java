/*
 * Binds a user to a Taobao affiliate account through three remote steps. First the callback code
 * is exchanged for an access token. The token is then used to register the publisher with the
 * relation invite code to get a relation id, and again with the special invite code to get a
 * special id. Between the two registrations the relation id is looked up among existing users, so
 * an account already tied to another user is rejected and a rebind by the same user reports
 * success. Failures at the token and id steps, and the final success, are written to a bind
 * history row that holds the raw remote response. checkRelation only reads the relation id already
 * stored on the user.
 */
package com.zennerix.localnews.user.tbk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.component.tbk.factory.TaobaoClientFactory;
import com.zennerix.localnews.user.domain.UserBindHistoryMapper;
import com.zennerix.localnews.user.dto.RelationInfoRspDTO;
import com.zennerix.localnews.user.dto.UserBindHistory;
import com.zennerix.localnews.user.dto.UserTbkInfo;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.TbOpenBindRes;
import com.zennerix.localnews.user.properties.TbOpenOrderProperties;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.enums.AppNameEnum;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.taobao.api.request.TbkScPublisherInfoSaveRequest;
import com.taobao.api.request.TopAuthTokenCreateRequest;
import com.taobao.api.response.TbkScPublisherInfoSaveResponse;
import com.taobao.api.response.TopAuthTokenCreateResponse;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserTbkBindServiceImpl implements UserTbkBindService {
    private static final Logger log = LoggerFactory.getLogger(UserTbkBindServiceImpl.class);

    @Autowired
    private TbOpenOrderProperties tbOpenOrderProperties;
    @Autowired
    private TaobaoClientFactory taobaoClientFactory;
    @Autowired
    private UserService userService;
    @Autowired
    private UserBindHistoryMapper userBindHistoryMapper;
    @Autowired
    private SequenceCreater sequenceCreater;

    @Override
    public RelationInfoRspDTO relateUserInfo(Long userId, String code) {
        log.info("绑定淘宝请求参数: userId: {} code: {}", userId, code);

        RelationInfoRspDTO result = new RelationInfoRspDTO();
        if (Objects.isNull(userId) || StringUtils.isBlank(code)) {
            result.setOk(false);
            result.setDesc("请求参数有误");
            return result;
        }

        // 通过code换取accessToken
        TbOpenBindRes res = getTbToken(code);
        // getTbToken returns a result object on every path, including after an exception, so only
        // the blankness of the token decides failure here; the raw response, if any, is still
        // recorded.
        if (StringUtils.isBlank(res.getAccessToken())) {
            result.setOk(false);
            result.setDesc(res.getErrorMsg());
            createBindHistory(userId, res.getSourceRes(), 0);
            return result;
        }
        String accessToken = res.getAccessToken();

        //获取关系id
        res = getBindIdByTokenAndType(accessToken, 1);
        // Only the relation id is read from this call; the special id comes from a second call
        // made with the other invite code.
        if (StringUtils.isBlank(res.getRelationId())) {
            log.warn("淘宝绑定失败，淘宝API返回relation id 信息为空, userId:{}, code:{} errMsg: {}",
                    userId, code, res.getErrorMsg());
            result.setOk(false);
            result.setDesc(res.getErrorMsg());
            createBindHistory(userId, res.getSourceRes(), 0);
            return result;
        }
        String relationId = res.getRelationId();

        //校验重复绑定
        UserTbkInfo info = userService.selectUserFromCacheByRelationId(relationId);
        // The duplicate check runs before the special-id call, so an account linked elsewhere is
        // rejected without a second registration and without a history row.
        if (Objects.nonNull(info)) {
            //此淘宝账号绑定用户和待绑定用户相同，直接返回成功
            if (Objects.equals(info.getId(), userId)) {
                log.warn("淘宝绑定成功，但进行了重复绑定, userId: {}, code: {}", userId, code);
                result.setOk(true);
                result.setRelationId(relationId);
                result.setDesc("绑定成功");
                return result;
            }

            // The relation id is still returned, and the description names the nickname of the
            // user who already owns the account.
            log.warn("淘宝绑定失败，重复进行绑定, userId:{}, code:{}", userId, code);
            result.setOk(false);
            result.setRelationId(relationId);
            result.setDesc("当前账号已绑定用户: " + info.getNickname());
            return result;
        }

        //未重复绑定，且relation id可以正常获取，继续获取special id
        res = getBindIdByTokenAndType(accessToken, 2);
        if (StringUtils.isBlank(res.getSpecialId())) {
            //special id获取失败，返回失败
            log.warn("淘宝绑定失败，淘宝API返回special id 信息为空, userId:{}, code:{} errMsg: {}",
                    userId, code, res.getErrorMsg());
            result.setOk(false);
            result.setDesc(res.getErrorMsg());
            createBindHistory(userId, res.getSourceRes(), 0);
            return result;
        }

        //更新绑定关系
        userService.updateTbkInfo(userId, relationId, res.getSpecialId());
        createBindHistory(userId, res.getSourceRes(), 1);

        result.setOk(true);
        result.setRelationId(relationId);
        result.setDesc("绑定成功");
        return result;
    }

    /**
     * Callers pass 1 for a successful bind and 0 for a failed one; nickname and head image are
     * stored empty, and the id comes from the sequence creator.
     */
    private void createBindHistory(Long userId, String result, Integer bindResult){
        UserBindHistory bindHistory = new UserBindHistory();
        bindHistory.setId(sequenceCreater.nextLongId());
        bindHistory.setUserId(userId);
        bindHistory.setPlatform("淘宝联盟");
        bindHistory.setNickname("");
        bindHistory.setHeadImg("");
        bindHistory.setBindResult(bindResult);
        bindHistory.setSource(result);
        bindHistory.setCreateTime(new Date());
        userBindHistoryMapper.insertSelective(bindHistory);
    }

    /**
     * 根据accessToken和type获取绑定信息，例如type=1，获取relationId
     * @param accessToken 淘宝授权token
     * @param type 1 使用relation邀请码，其他 使用special邀请码
     * @return 绑定信息
     */
    private TbOpenBindRes getBindIdByTokenAndType(String accessToken, int type) {
        // Starts as a result with nothing set, so after an exception the caller still gets a
        // non-null object with no ids and treats it as failure.
        TbOpenBindRes res = TbOpenBindRes.builder().build();
        String sourceRes = "";
        try {
            TbkScPublisherInfoSaveRequest req = new TbkScPublisherInfoSaveRequest();
            req.setOfflineScene("4");
            req.setOnlineScene("3");
            // Type 1 selects the relation invite code; any other value selects the special invite
            // code.
            if (type == 1) {
                req.setInviterCode(tbOpenOrderProperties.getRelationInviteCode());
            } else {
                req.setInviterCode(tbOpenOrderProperties.getSpecialInviteCode());
            }
            req.setInfoType(1L);
            req.setNote("其他");
            if (log.isDebugEnabled()) {
                log.debug("绑定渠道关系请求参数: {}", JSON.toJSONString(req));
            }
            // The user's access token is passed as the session for this call, and the client is
            // chosen by the LOCAL_NEWS app name.
            TbkScPublisherInfoSaveResponse resp = taobaoClientFactory.getClient(AppNameEnum.LOCAL_NEWS.name()).execute(req, accessToken);
            sourceRes = JSON.toJSONString(resp);
            if (log.isDebugEnabled()) {
                log.debug("绑定渠道关系返回参数: {}", sourceRes);
            }
            if (Objects.isNull(resp)) {
                return TbOpenBindRes.builder().errorMsg("绑定渠道关系失败").sourceRes(sourceRes).build();
            }
            // When the response has no data, its sub message is returned as the error, and the
            // caller shows it as the failure description.
            if (Objects.isNull(resp.getData())) {
                return TbOpenBindRes.builder().errorMsg(resp.getSubMsg()).sourceRes(sourceRes).build();
            }
            // Both ids are copied whatever the type, and the caller reads only the one that
            // matches the type it asked for.
            res = TbOpenBindRes.builder().relationId(Objects.toString(resp.getData().getRelationId())).specialId(Objects.toString(resp.getData().getSpecialId())).sourceRes(sourceRes).build();
        } catch (Exception e) {
            log.error("绑定渠道关系失败，请求参数: type: {}", type, e);
        }
        log.info("根据 type: {} 获取到的绑定信息: {}", type, JSON.toJSONString(res));
        return res;
    }

    /**
     * 根据code获取淘宝accessToken
     * @param code 淘宝回调code
     * @return 包含accessToken的结果，失败时accessToken为空
     */
    private TbOpenBindRes getTbToken(String code) {
        // Both values start empty, so an exception leaves a blank token, and a blank source if it
        // happens before the response is serialized.
        String accessToken = "";
        String sourceRes = "";
        try {
            TopAuthTokenCreateRequest req = new TopAuthTokenCreateRequest();
            req.setCode(code);
            if (log.isDebugEnabled()) {
                log.debug("code换取 access token 请求参数: {}", JSON.toJSONString(req));
            }
            TopAuthTokenCreateResponse rsp = taobaoClientFactory.getClient(AppNameEnum.LOCAL_NEWS.name()).execute(req);

            sourceRes = JSON.toJSONString(rsp);
            if (log.isDebugEnabled()) {
                log.debug("code换取 access token 返回是否成功: {}", rsp != null && rsp.isSuccess());
            }
            if (Objects.isNull(rsp)) {
                return TbOpenBindRes.builder().errorMsg("获取access token失败").sourceRes(sourceRes).build();
            }
            // The token result is a JSON text; a failed call or an empty result returns the remote
            // sub message as the error.
            if (!rsp.isSuccess() || StringUtils.isBlank(rsp.getTokenResult())) {
                return TbOpenBindRes.builder().errorMsg(rsp.getSubMsg()).sourceRes(sourceRes).build();
            }
            JSONObject token = JSON.parseObject(rsp.getTokenResult());
            // The access token is accepted only when the parsed object contains an access_token
            // key.
            if (Objects.isNull(token) || !token.containsKey("access_token")) {
                return TbOpenBindRes.builder().errorMsg("获取access token失败").sourceRes(sourceRes).build();
            }
            accessToken = token.getString("access_token");
        } catch (Exception e) {
            log.error("code: {} 换取淘宝token，请求淘宝接口失败", code, e);
        }
        log.info("code: {} 换取淘宝token是否成功: {}", code, StringUtils.isNotBlank(accessToken));
        // The success path carries only the token and the raw response, with no error message.
        return TbOpenBindRes.builder().accessToken(accessToken).sourceRes(sourceRes).build();
    }

    @Override
    public RelationInfoRspDTO checkRelation(Long userId) {
        RelationInfoRspDTO result = new RelationInfoRspDTO();
        User info = userService.selectByPrimaryKey(userId);
        // A null id or a missing user both give the same "user not found" answer.
        if (Objects.isNull(userId) || Objects.isNull(info)) {
            result.setOk(false);
            result.setDesc("用户不存在");
            return result;
        }
        // Bound status depends only on a non-blank stored relation id; the special id is not
        // checked.
        if (StringUtils.isNotBlank(info.getTbkRelationId())) {
            result.setOk(true);
            result.setRelationId(info.getTbkRelationId());
            result.setDesc("已绑定");
        } else {
            result.setOk(false);
            result.setDesc("未绑定");
        }
        return result;
    }
}
