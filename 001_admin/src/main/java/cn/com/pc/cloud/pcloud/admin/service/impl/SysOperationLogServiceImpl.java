/*
 * Implements operation-log storage on MyBatis-Plus: inserts, deletions and clean go straight to
 * the base mapper. getPage and getExportList share getWrapperFromEntity, so the paged view and the
 * export filter identically. getPage converts the query object into an entity before filtering and
 * pages with the page it carries.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.mapper.SysOperationLogMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysOperationLogService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysOperationLog;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysOperationLogQo;
import cn.com.pc.cloud.starter.core.utils.StringUtils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sysOperationLogService")
public class SysOperationLogServiceImpl
        extends ServiceImpl<SysOperationLogMapper, SysOperationLog> implements ISysOperationLogService {

    @Override
    public void insertLog(SysOperationLog log) {
        // The mapper's row count is dropped, so callers get no signal of whether a row was
        // written.
        baseMapper.insert(log);
    }

    @Override
    public IPage<SysOperationLog> getPage(SysOperationLogQo sysOperationLogQo) {
        SysOperationLog sysOperationLog = sysOperationLogQo.toPo(SysOperationLog.class);
        LambdaQueryWrapper<SysOperationLog> wrapper = getWrapperFromEntity(sysOperationLog);
        return this.page(sysOperationLogQo.getPage(), wrapper);
    }

    @Override
    public int deleteByIds(Long[] ids) {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public void clean() {
        baseMapper.clean();
    }

    @Override
    public List<SysOperationLog> getExportList(SysOperationLog sysOperationLog) {
        LambdaQueryWrapper<SysOperationLog> wrapper = getWrapperFromEntity(sysOperationLog);
        return this.list(wrapper);
    }

    private LambdaQueryWrapper<SysOperationLog> getWrapperFromEntity(SysOperationLog sysOperationLog) {
        // The entity wrapper adds an equality condition per non-null field, so an empty status is
        // cleared to keep it from filtering.
        if (StringUtils.isEmpty(sysOperationLog.getStatus())) {
            sysOperationLog.setStatus(null);
        }
        LambdaQueryWrapper<SysOperationLog> wrapper = new LambdaQueryWrapper<>(sysOperationLog);
        // Both bounds are exclusive: a log created exactly at beginTime or endTime is left out.
        if(StringUtils.isNotEmpty(sysOperationLog.getBeginTime())) {
            wrapper.gt(SysOperationLog::getCreateTime, sysOperationLog.getBeginTime());
        }
        if(StringUtils.isNotEmpty(sysOperationLog.getEndTime())) {
            wrapper.lt(SysOperationLog::getCreateTime, sysOperationLog.getEndTime());
        }
        return wrapper;
    }
}
