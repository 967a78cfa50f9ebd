/*
 * Stores and queries user login log rows through MyBatis-Plus. getPage and getExportList build the
 * same filter, equality on every non-null field of a log entity plus exclusive bounds on the
 * creation time; getPage first converts its query object into that entity and adds paging.
 * Deletion can be by keyword, by a batch of ids, or of the whole table through the mapper's clean.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.mapper.SysUserLoginLogMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserLoginLogService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysUserLoginLog;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysUserLoginLogQo;
import cn.com.pc.cloud.starter.core.utils.StringUtils;
import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 用户登录日志处理类
 *
 */
@Service("sysUserLoginLogService")
public class SysUserLoginLogServiceImpl extends ServiceImpl<SysUserLoginLogMapper, SysUserLoginLog> implements ISysUserLoginLogService {

    /**
     * Inserts the row as given and returns the affected-row count.
     */
    @Override
    public int create(SysUserLoginLog sysUserLoginLog) {
        return baseMapper.insert(sysUserLoginLog);
    }

    /**
     * 根据字段进行批量删除
     * @param key 自定义字段
     * @return boolean
     */
    @Override
    public boolean deleteByKey(String key){
        // Every row whose keyword equals key is removed; the result says whether remove reported
        // success.
        return remove(new LambdaQueryWrapper<SysUserLoginLog>()
                .eq(SysUserLoginLog::getKeyword,key));
    }

    /**
     * 日志列表
     * @param sysUserLoginLogQo 参数对象
     * @return IPage<SysUserLoginLog>
     */
    @Override
    public IPage<SysUserLoginLog> getPage(SysUserLoginLogQo sysUserLoginLogQo) {
        // 将Qo转为实体类
        SysUserLoginLog loginLog = sysUserLoginLogQo.toPo(SysUserLoginLog.class);

        // 根据实体的非空字段设置LambdaQueryWrapper，然后再考虑起始时间
        LambdaQueryWrapper<SysUserLoginLog> wrapper = new LambdaQueryWrapper(loginLog);

        // The lower bound is exclusive and skipped when empty; the upper bound below works the
        // same way.
        if(StringUtils.isNotEmpty(loginLog.getBeginTime()))
            wrapper.gt(BasePo::getCreateTime, loginLog.getBeginTime());

        if(StringUtils.isNotEmpty(loginLog.getEndTime()))
            wrapper.lt(BasePo::getCreateTime, loginLog.getEndTime());

        // Paging values come from the query object, not from the converted entity.
        return page(sysUserLoginLogQo.getPage(), wrapper);
    }

    /**
     * 批量删除
     * @param ids id主键列表
     * @return int
     */
    @Override
    public int deleteByIds(Long[] ids) {
        // The array is wrapped as a list and deleted in one batch; a null array throws before the
        // database is touched.
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    /**
     * 清空登录日志
     * @return int
     */
    @Override
    public int clean() {
        return baseMapper.clean();
    }

    /**
     * 日志导出
     * @param loginLog 日志对象
     * @return List<SysUserLoginLog>
     */
    @Override
    public List<SysUserLoginLog> getExportList(SysUserLoginLog loginLog) {
        // Unlike getPage, the caller's entity is used directly, so each of its non-null fields
        // becomes an equality condition.
        LambdaQueryWrapper<SysUserLoginLog> wrapper = new LambdaQueryWrapper(loginLog);

        if(StringUtils.isNotEmpty(loginLog.getBeginTime()))
            wrapper.gt(BasePo::getCreateTime, loginLog.getBeginTime());

        if(StringUtils.isNotEmpty(loginLog.getEndTime()))
            wrapper.lt(BasePo::getCreateTime, loginLog.getEndTime());

        // Returns all matches without paging.
        return list(wrapper);
    }
}
