/*
 * Exposes a single POST endpoint that reads an InterfaceInfo from the JSON body, passes it
 * unchanged to ActionService.batchSaveInterface and returns that service's ResultMap as the
 * response.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.InterfaceInfo;
import com.qualatec.pangu.user.service.ActionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/interface/")
public class InterfaceController {
    @Autowired
    private ActionService actionService;


    /**
     * 批量保存接口信息
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "bathSave.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, String> bathSave(@RequestBody InterfaceInfo interfaceInfo){
        // The batch runs inside one transaction that rolls back on any Exception, checked or
        // unchecked, so service writes that join it are undone together if the save throws partway
        // through.
        return actionService.batchSaveInterface(interfaceInfo);
    }
}
