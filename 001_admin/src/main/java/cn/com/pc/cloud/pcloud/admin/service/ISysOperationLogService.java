/*
 * Declares operation-log storage: inserting one log, paged and export queries, deletion by ids,
 * and a bulk clean that returns nothing.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysOperationLog;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysOperationLogQo;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

public interface ISysOperationLogService {

    void insertLog(SysOperationLog log);

    IPage<SysOperationLog> getPage(SysOperationLogQo sysOperationLogQo);

    int deleteByIds(Long[] ids);

    void clean();

    List<SysOperationLog> getExportList(SysOperationLog sysOperationLog);
}
