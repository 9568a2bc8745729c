package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A job-number period: the range of job numbers that belongs to an organization.
 */
public class WorkPeriodBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String work_id;
    /** Organization the period belongs to. */
    private String parent_id;
    /** Name of that organization (read only, not a column). */
    private String parent_name;
    /** First job number of the period. */
    private String start_job_no;
    /** Last job number of the period. */
    private String end_job_no;
    /** Time of the last change. */
    private Date operator_time;

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getStart_job_no() {
        return start_job_no;
    }

    public void setStart_job_no(String start_job_no) {
        this.start_job_no = start_job_no;
    }

    public String getEnd_job_no() {
        return end_job_no;
    }

    public void setEnd_job_no(String end_job_no) {
        this.end_job_no = end_job_no;
    }

    public Date getOperator_time() {
        return operator_time;
    }

    public void setOperator_time(Date operator_time) {
        this.operator_time = operator_time;
    }
}
