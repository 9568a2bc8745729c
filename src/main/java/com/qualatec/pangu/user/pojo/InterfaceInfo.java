package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The interfaces a service registers at once: the service's own module and its
 * modules with their actions.
 */
public class InterfaceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is null until set.
     */
    private ModuleBean serverModuleBean;
    private List<ModuleBean> moduleBean;

    public ModuleBean getServerModuleBean() {
        return serverModuleBean;
    }

    public void setServerModuleBean(ModuleBean serverModuleBean) {
        this.serverModuleBean = serverModuleBean;
    }

    /**
     * The stored list itself is returned, not a copy. Serializing needs the list and every
     * ModuleBean in it to be serializable.
     */
    public List<ModuleBean> getModuleBean() {
        return moduleBean;
    }

    public void setModuleBean(List<ModuleBean> moduleBean) {
        this.moduleBean = moduleBean;
    }
}
