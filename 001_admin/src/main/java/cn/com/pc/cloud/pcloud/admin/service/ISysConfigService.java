/*
 * Declares the service contract for parameter-configuration records: paged and export queries,
 * lookup by id, creation, status change, full update, and deletion of one or many ids.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysConfig;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysConfigQo;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

/**
 * 参数配置
 */
public interface ISysConfigService {

    IPage<SysConfig> getPage(SysConfigQo sysConfigQo);

    SysConfig selectById(Long id);

    int create(SysConfig sysConfig);

    /**
     * Changes only the status of the record with the given id.
     */
    int updateStatus(Long id, String status);

    int delete(Long id);

    int update(Long id, SysConfig sysConfig);

    int deleteByIds(Long[] ids);

    List<SysConfig> getExportList(SysConfig sysConfig);
}
