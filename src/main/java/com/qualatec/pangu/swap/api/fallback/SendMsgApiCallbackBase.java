/*
 * Answers SMS calls locally when the remote SMS service can't be reached: it logs an error and
 * hands back a bare failure result, and being abstract it is used through a subclass.
 */
package com.qualatec.pangu.swap.api.fallback;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.swap.api.SendMsgApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fallback of the SMS client: every call answers FAIL when pangu-swap-server can't be reached.
 */
public abstract class SendMsgApiCallbackBase implements SendMsgApi {

    private static final Logger log = LoggerFactory.getLogger(SendMsgApiCallbackBase.class);

    @Override
    public ResultMap<AResultCode, String> sendVerificationCode(String cellphone, String code) {
        // Only the cellphone goes into the log line; the verification code is left out.
        log.error("pangu-swap-server unreachable, sendVerificationCode failed, cellphone : [{}]", cellphone);
        // No result body is set, so AResultCode.isFailed sees code "1" instead of "0" and returns
        // true.
        return new ResultMap<AResultCode, String>().setCode(AResultCode.FAIL);
    }
}
