/*
 * A generic response envelope that carries a numeric result code, a message, an optional payload
 * and an optional paging model, where code 0 means success. The static build factories pick a
 * constructor by how many arguments they get. Setters return the same instance so callers can
 * chain them after building. errorMsg starts as an empty string, but any constructor that takes a
 * message stores exactly what it is given, including null.
 */
package com.zennerix.localnews.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 标准Json类
 */
@ApiModel(description = "标准的Json响应格式数据")
@SuppressWarnings({"unused","unchecked","rawtypes"})
public class Json<T> {


    private static final Logger LOGGER = LoggerFactory.getLogger(Json.class);

    /**
     * 结果代码
     */
    @ApiModelProperty(required = true, value = "操作结果编码", example = "0/601/502/503等")
    private int code;

    /**
     * 错误信息描述
     */
    @ApiModelProperty(value = "请求的返回消息，code为0可能为空，其他code均有值" , example = "操作完成/操作成功/余额不足...")
    private String errorMsg = "";

    /**
     * 返回的结果内容
     */
    @ApiModelProperty(value = "请求的返回数据，根据请求不同有具体的返回实体")
    private T result;

    /**
     * 附加的请求分页数据内容
     */
    @ApiModelProperty(value = "如果当前请求是带有分页属性，则返回分页相关的参数信息")
    @Deprecated
    private PageModel page;

    // Leaves code at 0 so a bare instance counts as a success; errorMsg keeps its "" default, and
    // result and page stay null.
    protected Json() {
        this.code = 0;
    }

    // errorMsg is overwritten even when null is passed, so getErrorMsg may then return null while
    // success() still depends only on code.
    protected Json(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    protected Json(int code, String errorMsg, T result, PageModel page) {
        this.code = code;
        this.errorMsg = errorMsg;
        this.result = result;
        this.page = page;

    }
    protected Json(int code, String errorMsg, T result) {
        this.code = code;
        this.errorMsg = errorMsg;
        this.result = result;
    }

    // Copies field references only, so the source and the copy share the same result and page
    // objects.
    protected Json(Json<T> source) {
        this.code = source.code;
        this.errorMsg = source.errorMsg;
        this.result = source.result;
        this.page = source.page;
    }

    // The raw Json return type lets callers assign the result to any Json<X> without a cast,
    // through an unchecked conversion.
    public static <T> Json build() {
        return new Json<T>();
    }
    public static <T> Json build(T result) {
        Json<T> json = new Json<T>();
        // setResult returns this same instance, so the envelope comes back with code 0, an empty
        // message and the given result.
        return json.setResult(result);
    }

    public static <T> Json  build(int code, String errorMsg) {
        return new Json<T>(code, errorMsg);
    }

    public static <T> Json  build(int code, String errorMsg, T result) {
        return new Json<T>(code, errorMsg, result);
    }
    public static <T> Json build(int code, String errorMsg, T result,PageModel page) {
        return new Json<T>(code, errorMsg, result,page);
    }

    // Only code 0 counts as success; for example, code 601 returns false whatever the message or
    // result holds.
    public boolean success() {
        return 0 == code;
    }

    public int getCode() {
        return code;
    }

    // Returns this so calls chain, for example build().setCode(601).setErrorMsg("...").
    public Json<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Json<T> setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public T getResult() {
        return result;
    }

    public Json<T> setResult(T result) {
        this.result = result;
        return this;
    }

    public PageModel getPage() {
        return page;
    }


    public Json<T> setPage(PageModel page) {
        this.page = page;
        return this;
    }

    @Override
    public String toString() {
        // Reflection prints every instance field, page included, one per line; result is rendered
        // through its own toString.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
