package com.qualatec.pangu.user.api;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.DictBean;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Client contract of the dictionary calls, implemented by DictController under /dict/.
 * Methods mapped by the controller itself carry no mapping here.
 */
public interface DictApi {

    /** 新增接口 */
    ResultMap<AResultCode, DictBean> insert(@RequestBody DictBean bean);

    /** 修改接口 */
    ResultMap<AResultCode, DictBean> update(@RequestBody DictBean bean);

    /** 分页查询列表接口 */
    ResultMap<AResultCode, PageBean<DictBean>> pageList(@RequestBody PageBean<DictBean> pb);

    /** 查询所有数据接口 */
    ResultMap<AResultCode, List<DictBean>> list(@RequestBody(required = false) DictBean bean);

    /** 根据主键获取数据接口 */
    ResultMap<AResultCode, DictBean> get(@RequestParam("dict_id") String dict_id);

    /** 获取最大排序号接口 */
    ResultMap<AResultCode, Integer> getMaxOrderNo(@RequestBody(required = false) DictBean bean);

    /** 根据字典id查询字典名称 */
    @RequestMapping(value = "getNameById.json", method = RequestMethod.GET)
    ResultMap<AResultCode, String> getNameById(@RequestParam("dict_id") String dict_id);
}
