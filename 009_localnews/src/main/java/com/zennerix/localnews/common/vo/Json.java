/*
 * Wraps an API response as a numeric code, a message, an optional result and an optional legacy
 * page model. Static factories set the code, 0 for success or a RespCode value, and the fluent
 * setters return the same instance for chaining. output hands back a copy after a debug-level
 * check. success treats code 0 as the only value that means done.
 */
package com.zennerix.localnews.common.vo;

import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 标准的Json响应格式数据
 *
 * @param <T> 实体类型
 */
@ApiModel(description = "标准的Json响应格式数据")
@Deprecated
public class Json<T> {

    /**
     * A single logger shared by every instance, whatever the type parameter.
     */
    private static final Logger LOGGER = LogManager.getLogger(Json.class);

    @ApiModelProperty(required = true, value = "操作结果编码", example = "0/400/401/403/404/500")
    private int code;

    /**
     * Defaults to an empty string, so the null check in output fires only when a caller sets null
     * explicitly.
     */
    @ApiModelProperty(value = "请求的返回消息，code为0可能为空，其他code均有值", example = "操作完成/操作成功/余额不足...")
    private String errorMsg = "";

    @ApiModelProperty("请求的返回数据，根据请求不同有具体的返回实体")
    private T result;

    @Deprecated
    @ApiModelProperty(value = "如果当前请求是带有分页属性，则返回分页相关的参数信息(对旧版本接口兼容，1.1.0版本后的接口不支持)", hidden = true)
    private PageModel page;

    /**
     * Code 0 is the value success reads as a completed operation.
     */
    private Json() {
        this.code = 0;
    }

    private Json(int code) {
        this.code = code;
    }

    private Json(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    /**
     * A successful Message becomes code 0 and any other becomes RespCode.BAD_REQUEST; the text
     * comes from getLastMessage in both cases.
     */
    private Json(Message message) {
        this.code = message.isSuccess() ? 0 : RespCode.BAD_REQUEST;
        this.errorMsg = message.getLastMessage();
    }

    @Deprecated
    protected Json(int code, String msg, T result, PageModel page) {
        this.code = code;
        this.errorMsg = msg;
        this.result = result;
        this.page = page;
    }

    private Json(int code, String msg, T result) {
        this.code = code;
        this.errorMsg = msg;
        this.result = result;
    }

    /**
     * Copies field references, so the new wrapper shares the same result and page objects as t.
     */
    protected Json(Json<T> t) {
        this.code = t.code;
        this.errorMsg = t.errorMsg;
        this.result = t.result;
        this.page = t.page;
    }

    public static <T> Json<T> build() {
        return new Json<>();
    }

    /**
     * Gives the same outcome as ok(body): code 0, an empty message and the given result.
     */
    public static <T> Json<T> build(T body) {
        Json<T> json = new Json<>();
        return json.setResult(body);
    }

    public static <T> Json<T> build(Message message) {
        return new Json<>(message);
    }

    public static <T> Json<T> build(int code, String errorMsg) {
        return new Json<>(code, errorMsg);
    }

    public static <T> Json<T> build(int code, String errorMsg, T result) {
        return new Json<>(code, errorMsg, result);
    }

    @Deprecated
    public static <T> Json<T> build(int code, String errorMsg, T result, PageModel page) {
        return new Json<>(code, errorMsg, result, page);
    }

    public static <T> Json<T> ok(T result) {
        return new Json<T>().body(result);
    }

    public static <T> Json<T> ok() {
        return new Json<>();
    }

    /**
     * Sets only the code; the message keeps its empty-string default.
     */
    public static <T> Json<T> badReqeuset() {
        return new Json<>(RespCode.BAD_REQUEST);
    }

    public static <T> Json<T> badReqeuset(String errorMsg) {
        return new Json<>(RespCode.BAD_REQUEST, errorMsg);
    }

    public static <T> Json<T> serverError() {
        return new Json<>(RespCode.INTERNAL_SERVER_ERROR);
    }

    public static <T> Json<T> serverError(String errorMsg) {
        return new Json<>(RespCode.INTERNAL_SERVER_ERROR, errorMsg);
    }

    public static <T> Json<T> unauthorized() {
        return new Json<>(RespCode.UNAUTHORIZED);
    }

    public static <T> Json<T> unauthorized(String errorMsg) {
        return new Json<>(RespCode.UNAUTHORIZED, errorMsg);
    }

    /**
     * 简要获取操作是否完成(code == 0)
     *
     * @return 是否完成
     */
    public boolean success() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    /**
     * 设置code
     *
     * @param status 操作状态码
     * @return 链式当前
     */
    public Json<T> setCode(int status) {
        this.code = status;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Json<T> setErrorMsg(String msg) {
        this.errorMsg = msg;
        return this;
    }

    public Json<T> body(T body) {
        this.result = body;
        return this;
    }

    public T getResult() {
        return result;
    }

    public Json<T> setResult(T body) {
        this.result = body;
        return this;
    }

    @Deprecated
    public PageModel getPage() {
        return page;
    }

    @Deprecated
    public Json<T> setPage(PageModel page) {
        this.page = page;
        return this;
    }

    // 作一些json异常检测
    public Json<T> output() {
        // Checks for a missing message only at debug level and only for non-zero codes. It then
        // returns a copy, so later setter calls on this instance do not change the returned code
        // or message.
        if (LOGGER.isDebugEnabled() && 0 != code && errorMsg == null) {
            LOGGER.debug("当前请求状态为：" + code + ",但未设置对应的msg，请检查");
        }
        return new Json<>(this);
    }

    @Override
    public String toString() {
        // Lists every field, including result and page, through reflection in multi-line form.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

}
