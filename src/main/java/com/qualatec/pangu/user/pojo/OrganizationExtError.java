/*
 * Stores the organization's id, code, name and data type beside a free-text remark, all as Strings
 * set and read directly; unlike OrganizationExt it has no station id or name fields.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * An organization that the toll-station sync could not map to exactly one
 * station, with the reason in remark.
 */
public class OrganizationExtError implements Serializable {

    /**
     * Fixed by hand, so adding or removing fields does not by itself make earlier serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String orgId;
    private String orgCode;
    private String orgName;
    private String datatype;
    /**
     * Free text with no length or format check here; it stays null until setRemark runs.
     */
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
