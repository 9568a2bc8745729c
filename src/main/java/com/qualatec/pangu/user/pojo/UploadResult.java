package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Progress and outcome of an Excel import.
 */
public class UploadResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Rows read from the file. */
    private int total;
    /** Rows handled so far. */
    private int imported;
    /** Outcome of each handled row. */
    private List<UploadBean> uploadBeans;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getImported() {
        return imported;
    }

    /**
     * Counts handled rows, failed ones included, so progress is imported out of total. Failures
     * are the beans with state "0".
     */
    public void setImported(int imported) {
        this.imported = imported;
    }

    public List<UploadBean> getUploadBeans() {
        return uploadBeans;
    }

    /**
     * Stays null until set.
     */
    public void setUploadBeans(List<UploadBean> uploadBeans) {
        this.uploadBeans = uploadBeans;
    }
}
