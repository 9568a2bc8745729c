package com.qualatec.pangu.base.common.result;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Result code of the platform: a code and its message. Services add their own codes by extending it.
 */
public class AResultCode {
    public static final AResultCode OK = new AResultCode("0", "成功");
    public static final AResultCode FAIL = new AResultCode("1", "失败");
    public static final AResultCode EXCEPTION = new AResultCode("2", "系统异常");
    public static final AResultCode IS_NULL = new AResultCode("3", "数据为空");
    public static final AResultCode MISS_ID = new AResultCode("4", "缺少主键");
    public static final AResultCode EXIST = new AResultCode("5", "数据已存在");
    public static final AResultCode UNEXIST = new AResultCode("6", "数据不存在");
    public static final AResultCode FILE_ERROR = new AResultCode("7", "文件错误");

    private final String code;
    private final String msg;

    /**
     * Both fields are final and have no setters, so JSON readers rebuild a code through this
     * constructor.
     */
    @JsonCreator
    public AResultCode(@JsonProperty("code") String code, @JsonProperty("msg") String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Ignored so that only code and msg appear in the JSON.
     */
    @JsonIgnore
    public boolean isOk() {
        // Only the code is compared. A subclass instance with code "0" counts as OK whatever its
        // message.
        return OK.code.equals(code);
    }

    /** True when the result has no code or a code other than OK. */
    public static boolean isFailed(ResultMap<? extends AResultCode, ?> result) {
        // A null result or a null code counts as failed, so callers need no separate null check.
        return result == null || result.getCode() == null || !result.getCode().isOk();
    }

    @Override
    public String toString() {
        return code + ":" + msg;
    }
}
