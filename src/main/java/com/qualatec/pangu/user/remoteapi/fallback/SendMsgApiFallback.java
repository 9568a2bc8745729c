/*
 * Fallback for the message client; all its behaviour is inherited from SendMsgApiCallbackBase.
 */
package com.qualatec.pangu.user.remoteapi.fallback;

import com.qualatec.pangu.swap.api.fallback.SendMsgApiCallbackBase;
import com.qualatec.pangu.user.remoteapi.ISendMsgApi;

import org.springframework.stereotype.Component;

@Component
public class SendMsgApiFallback extends SendMsgApiCallbackBase implements ISendMsgApi {
}
