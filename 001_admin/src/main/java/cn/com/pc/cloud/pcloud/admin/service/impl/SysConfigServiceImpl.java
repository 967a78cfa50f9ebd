/*
 * Implements parameter-configuration storage on MyBatis-Plus: queries build a condition wrapper
 * from an example entity, and writes go straight to the inherited base mapper. getPage and
 * getExportList share getWrapperFromEntity, so both filter the same way. getPage first converts
 * the query object into an entity and pages with the page it carries.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.mapper.SysConfigMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysConfigService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysConfig;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysConfigQo;
import cn.com.pc.cloud.starter.core.utils.StringUtils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sysConfigService")
public class SysConfigServiceImpl extends ServiceImpl<SysConfigMapper, SysConfig> implements ISysConfigService {

    @Override
    public IPage<SysConfig> getPage(SysConfigQo sysConfigQo) {
        SysConfig sysConfig = sysConfigQo.toPo(SysConfig.class);
        LambdaQueryWrapper<SysConfig> wrapper = getWrapperFromEntity(sysConfig);
        return this.page(sysConfigQo.getPage(), wrapper);
    }

    @Override
    public SysConfig selectById(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public int create(SysConfig sysConfig) {
        return baseMapper.insert(sysConfig);
    }

    @Override
    public int updateStatus(Long id, String status) {
        SysConfig config = new SysConfig();
        config.setId(id);
        config.setStatus(status);
        return baseMapper.updateById(config);
    }

    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    @Override
    public int update(Long id, SysConfig sysConfig) {
        sysConfig.setId(id);
        // updateById skips null fields by default, so clearing updateTime keeps the caller's value
        // out of the update.
        sysConfig.setUpdateTime(null);
        return baseMapper.updateById(sysConfig);
    }

    @Override
    public int deleteByIds(Long[] ids) {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public List<SysConfig> getExportList(SysConfig sysConfig) {
        LambdaQueryWrapper<SysConfig> wrapper = getWrapperFromEntity(sysConfig);
        return this.list(wrapper);
    }

    private LambdaQueryWrapper<SysConfig> getWrapperFromEntity(SysConfig sysConfig) {
        // The entity-based wrapper adds an equality condition for each non-null field, so an empty
        // paramType is cleared; otherwise only rows with an empty type would match.
        if (StringUtils.isEmpty(sysConfig.getParamType())) {
            sysConfig.setParamType(null);
        }
        LambdaQueryWrapper<SysConfig> wrapper = new LambdaQueryWrapper<>(sysConfig);
        // Both bounds are exclusive, so a row created exactly at beginTime or endTime is left out.
        if(StringUtils.isNotEmpty(sysConfig.getBeginTime())) {
            wrapper.gt(SysConfig::getCreateTime, sysConfig.getBeginTime());
        }
        if(StringUtils.isNotEmpty(sysConfig.getEndTime())) {
            wrapper.lt(SysConfig::getCreateTime, sysConfig.getEndTime());
        }
        return wrapper;
    }
}
