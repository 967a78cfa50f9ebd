/*
 * Declares the service contract for dictionary types: paged and export queries, create, update,
 * status change, lookup and batch deletion by ids.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysDict;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysDictQo;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

public interface ISysDictService {

    IPage<SysDict> getPage(SysDictQo sysDictQo);

    int create(SysDict dict);

    int updateStatus(Long id, String status);

    int update(Long id, SysDict dict);

    SysDict selectById(Long id);

    int deleteByIds(Long[] ids);

    List<SysDict> getExportList(SysDict sysDict);

    /**
     * True when another record already holds the type; pass a null id when creating.
     */
    boolean checkDictTypeUnique(Long id, String type);
}
