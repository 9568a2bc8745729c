package com.qualatec.pangu.base.common.result;

/**
 * The answer of every call: a result code and the result itself.
 */
public class ResultMap<C extends AResultCode, R> {
    private C code;
    private R result;

    public C getCode() {
        return code;
    }

    /**
     * Setters return this so that code and result can be set in one chain.
     */
    public ResultMap<C, R> setCode(C code) {
        this.code = code;
        return this;
    }

    public R getResult() {
        return result;
    }

    public ResultMap<C, R> setResult(R result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        return "ResultMap [code=" + code + ", result=" + result + "]";
    }
}
