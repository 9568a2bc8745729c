/*
 * Message-sending client whose endpoints all come from the inherited SendMsgApi.
 */
package com.qualatec.pangu.user.remoteapi;

import com.qualatec.pangu.swap.api.SendMsgApi;
import com.qualatec.pangu.user.remoteapi.fallback.SendMsgApiFallback;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * contextId keeps this client's bean distinct; path prefixes every inherited mapping.
 */
@FeignClient(
        name = "pangu-swap-server",
        contextId = "ISendMsgApi",
        path = "/msg/",
        fallback = SendMsgApiFallback.class)
public interface ISendMsgApi extends SendMsgApi {
}
