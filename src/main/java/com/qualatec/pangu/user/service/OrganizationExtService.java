/*
 * Service contract for syncing toll-station data and reading organization extension records by
 * user or organization.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.OrganizationExt;

import java.util.List;

public interface OrganizationExtService {
  /**
   * 同步收费站信息
   */
  ResultMap<AResultCode, String> syncTollStationData();

  OrganizationExt getStationExtByUserId(String userId);

  OrganizationExt getBranchCenterExtByUserId(String userId);

  /**
   * Returns a list, unlike the two single-result lookups by user id.
   */
  List<OrganizationExt> getStationExtByOrgId(String orgId);
}
