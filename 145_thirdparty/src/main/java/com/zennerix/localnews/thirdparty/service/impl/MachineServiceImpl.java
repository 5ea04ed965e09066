/*
 * Dispenses paper from a networked paper machine for a device and handles the callbacks the
 * machine platform sends back. sendPaper refuses a device that already has a record, asks the
 * machine whether it is online and, if so, sends an open-paper request and stores a record keyed
 * by the generated task id. Every outgoing call follows one pattern: serialize a small request
 * object to JSON, encrypt it with WXBizMsgCrypt built from the configured token, AES key and app
 * id, sign token, timestamp, nonce and ciphertext with SHA1, and post all of it as form fields.
 * Incoming callbacks are decrypted with the same settings and dispatched on their trade type.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.zennerix.component.httpclient.service.HttpClientService;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.thirdparty.config.ThirdPartyProperties;
import com.zennerix.localnews.thirdparty.domain.MachineRecordMapper;
import com.zennerix.localnews.thirdparty.dto.MachineBaseResponse;
import com.zennerix.localnews.thirdparty.dto.MachineResponse;
import com.zennerix.localnews.thirdparty.param.MachineCallbackParam;
import com.zennerix.localnews.thirdparty.service.MachineService;
import com.zennerix.localnews.thirdparty.vo.MachineRecordBean;
import com.zennerix.localnews.thirdparty.vo.MachineState;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.google.common.collect.Maps;
import com.qq.weixin.mp.aes.AesException;
import com.qq.weixin.mp.aes.SHA1;
import com.qq.weixin.mp.aes.WXBizMsgCrypt;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 取纸机service实现
 */
@Service
public class MachineServiceImpl extends BaseService implements MachineService {

    /**
     * Endpoint that orders the machine to dispense; only buildOpenpaperRequest posts to it.
     */
    private String openPaperUrl = "http://open.yilepie.com/app/index.php?c=api&a=opaper";

    /**
     * Endpoint asked for the machine's online status; only getMachineOnlineStatus posts to it.
     */
    private String verifyUrl = "http://open.yilepie.com/app/index.php?c=api&a=verify";

    private ThirdPartyProperties thirdPartyProperties;

    private HttpClientService httpClientService;

    private MachineRecordMapper machineRecordMapper;

    @Autowired
    public MachineServiceImpl(ThirdPartyProperties thirdPartyProperties, HttpClientService httpClientService, MachineRecordMapper machineRecordMapper) {
        this.thirdPartyProperties = thirdPartyProperties;
        this.httpClientService = httpClientService;
        this.machineRecordMapper = machineRecordMapper;
    }

    @Override
    public Json<MachineState> sendPaper(String machineId, String devcId) {
        // State 0 with no error message is the success result; the branches below replace it with
        // 2 when the device has already claimed, or 3 when the machine is offline, unreachable or
        // rejects the request.
        Json<MachineState> result = Json.build(new MachineState(0));
        // The duplicate check runs before any network call, so a device with an existing record
        // never reaches the machine.
        if (machineRecordMapper.hasRecord(devcId) > 0) {
            return result.setErrorMsg("您已经领取过纸巾了").setResult(new MachineState(2));
        }
        MachineResponse onlineResponse = this.getMachineOnlineStatus(machineId);
        // A null response (encryption failure) takes the fault branch just like a status other
        // than "1".
        if (onlineResponse != null && "1".equals(onlineResponse.getStatus())) {//在线
            boolean openPaperResult = this.buildOpenpaperRequest(machineId, devcId);
            // False covers encryption failure, a missing reply and any non-zero result code; in
            // all of these no record is written.
            if (!openPaperResult) {
                result.setErrorMsg("设备响应状态异常").setResult(new MachineState(3));
            }
        } else {
            result.setErrorMsg("设备故障").setResult(new MachineState(3));
        }
        return result;
    }

    @Override
    public MachineBaseResponse sendPaperSuccessCallback(String paramData, String timestamp, String nonce, String signature) {
        try {
            // decryptMsg takes the signature together with timestamp, nonce and payload; any
            // AesException it throws is only logged and the caller still gets the normal response
            // below.
            String responseJson = getMsgCrypt().decryptMsg(signature, timestamp, nonce, paramData);
            MachineCallbackParam param = JSONObject.parseObject(responseJson, MachineCallbackParam.class);
            if (null == param) {
                logger.error("非法请求,请求参数：paramData[{}],timestamp:[{}],nonce:[{}],signatrue:[{}]", paramData, timestamp, nonce, signature);
            } else if ("PostLogin".equalsIgnoreCase(param.getTradeType())) {
                logger.info("PostLogin:[{}]设备已上线", param.getImei());
            } else if ("PostTask".equalsIgnoreCase(param.getTradeType())) {
                // Only PostTask changes data: the TaskId it carries is the value
                // buildOpenpaperRequest stored as the record id, so updateRecord can find that
                // row.
                machineRecordMapper.updateRecord(param.getTaskId());
                logger.info("PostTask:出纸记录ID：{},出纸设备ID：{}，出纸时间：{}", param.getTaskId(), param.getImei(), param.getOpTime());
            } else if ("PostClose".equalsIgnoreCase(param.getTradeType())) {
                logger.info("PostClose:[{}]设备已下线", param.getImei());
            } else if ("PostError".equalsIgnoreCase(param.getTradeType())) {
                logger.info("PostError:[{}]设备异常", param.getImei());
            }
        } catch (AesException e) {
            logger.error(e.getMessage(), e);
        }
        // The same base response is returned whether the callback was handled, unknown or failed
        // to decrypt.
        return MachineBaseResponse.build();
    }

    /**
     * A new crypt instance is built on every call from the configured token, AES key and app id;
     * the constructor can throw AesException, which each caller catches.
     */
    private WXBizMsgCrypt getMsgCrypt() throws AesException {
        return new WXBizMsgCrypt(thirdPartyProperties.getMachineToken(),
                thirdPartyProperties.getMachineEncodingAESKey(),
                thirdPartyProperties.getMachineAppId());
    }

    @Override
    public MachineResponse getMachineOnlineStatus(String machineId) {
        String jsonBody = JSON.toJSONString(new OnlineRequest(machineId));
        // The same millisecond timestamp and nonce feed the encryption, the signature and the
        // posted form, so all three must use this one pair.
        String currentMillis = System.currentTimeMillis() + "";
        String nonce = RandomUtils.getRandomStr(6, true);
        try {
            String afterEncrypt = getMsgCrypt().encryptMsg(jsonBody, currentMillis, nonce);
            String signature = SHA1.getSHA1(thirdPartyProperties.getMachineToken(), currentMillis, nonce, afterEncrypt);
            return post(verifyUrl, currentMillis, nonce, afterEncrypt, signature);
        } catch (AesException e) {
            logger.error(e.getMessage(), e);
        }
        // Reached only when encryption or signing throws; sendPaper treats this null as a machine
        // fault.
        return null;
    }

    /**
     * Posts ParamData, AppId, TimeStamp, Nonce and Signature as form fields, logs the url and raw
     * reply, and parses the reply as MachineResponse; parse errors are not caught here.
     */
    private MachineResponse post(String url, String currentMillis, String nonce, String afterEncrypt, String signature) {
        Map<String, String> postParamMap = Maps.newHashMap();
        postParamMap.put("ParamData", afterEncrypt);
        postParamMap.put("AppId", thirdPartyProperties.getMachineAppId());
        postParamMap.put("TimeStamp", currentMillis);
        postParamMap.put("Nonce", nonce);
        postParamMap.put("Signature", signature);
        String response = httpClientService.doPost(url, postParamMap);
        logger.info("post url:" + url);
        logger.info("post response:" + response);
        return JSONObject.parseObject(response, MachineResponse.class);
    }

    private boolean buildOpenpaperRequest(String machineId, String devcId) {
        // The generated sequence is both the TaskId sent to the machine and the record's id, which
        // lets a later PostTask callback reach the row.
        String taskId = nextSequence().toString();
        RequestBody body = new RequestBody(machineId, taskId);
        String jsonBody = JSON.toJSONString(body);
        String currentMillis = System.currentTimeMillis() + "";
        String nonce = RandomUtils.getRandomStr(6, true);
        try {
            String afterEncrypt = getMsgCrypt().encryptMsg(jsonBody, currentMillis, nonce);
            String signature = SHA1.getSHA1(thirdPartyProperties.getMachineToken(), currentMillis, nonce, afterEncrypt);
            final MachineResponse response = this.post(openPaperUrl, currentMillis, nonce, afterEncrypt, signature);
            // Result code 0 is the only success; the record is written only after the machine
            // accepts, with status 0 until the callback updates it.
            if (response != null && response.getResultCode() == 0) {
                MachineRecordBean entity = new MachineRecordBean();
                entity.setId(Long.valueOf(taskId));
                entity.setAddTime(new Date());
                entity.setMachineId(machineId);
                entity.setDevcId(devcId);
                entity.setStatus(0);
                machineRecordMapper.insert(entity);
                return true;
            }
        } catch (AesException e) {
            logger.error(e.getMessage(), e);
        }
        return false;
    }

    /**
     * Open-paper payload serialized with the field names IMEI, TaskId and Number; Number defaults
     * to 1 and buildOpenpaperRequest never changes it.
     */
    public static class RequestBody {
        @JSONField(name = "IMEI")
        private String imei;
        @JSONField(name = "TaskId")
        private String taskId;
        @JSONField(name = "Number")
        private int number = 1;

        RequestBody(String imei, String taskId) {
            this.imei = imei;
            this.taskId = taskId;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * Status-check payload carrying only the machine id under the IMEI field name.
     */
    public class OnlineRequest {
        @JSONField(name = "IMEI")
        private String imei;

        OnlineRequest(String imei) {
            this.imei = imei;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
    }
}
