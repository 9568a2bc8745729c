/*
 * Declarative HTTP client that fetches the full toll-station list from another service, wrapped in
 * a ResultMap.
 */
package com.qualatec.pangu.user.remoteapi;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.OroTollstationOutBean;
import com.qualatec.pangu.user.remoteapi.fallback.BasicDataApiFallback;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The target is resolved by service name; when fallbacks are enabled, a failed call returns
 * BasicDataApiFallback's result instead of throwing.
 */
@FeignClient(
    name = "basicdata-server",
    fallback = BasicDataApiFallback.class)
public interface IBasicDataApi {

  /**
   * 获取全部收费站信息
   */
  @RequestMapping(value = "/api/orotollstation/v2/list", method = RequestMethod.GET)
  ResultMap<AResultCode, List<OroTollstationOutBean>> orotollstationList();
}
