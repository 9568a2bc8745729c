/*
 * Supplies the result used when the toll-station call fails.
 */
package com.qualatec.pangu.user.remoteapi.fallback;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.OroTollstationOutBean;
import com.qualatec.pangu.user.remoteapi.IBasicDataApi;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class BasicDataApiFallback implements IBasicDataApi {
  @Override
  public ResultMap<AResultCode, List<OroTollstationOutBean>> orotollstationList() {
    // Holds no data, so callers must check for an empty result rather than assume a list.
    return new ResultMap<>();
  }
}
