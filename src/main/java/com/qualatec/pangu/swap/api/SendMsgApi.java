package com.qualatec.pangu.swap.api;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Client contract of the SMS service (pangu-swap-server); its clients add the /msg/ path.
 */
public interface SendMsgApi {

    /**
     * 发送短信验证码
     *
     * @param cellphone 手机号码
     * @param code      验证码
     */
    @RequestMapping(value = "sendVerificationCode.json", method = RequestMethod.POST)
    ResultMap<AResultCode, String> sendVerificationCode(@RequestParam("cellphone") String cellphone,
                                                        @RequestParam("code") String code);
}
