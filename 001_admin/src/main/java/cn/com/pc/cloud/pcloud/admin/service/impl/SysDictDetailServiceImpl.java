/*
 * Implements dictionary-entry storage on MyBatis-Plus. Lookups by type filter on the type plus the
 * enabled status. Paged and export queries filter by every non-null field of an example entity,
 * with an empty status cleared so it adds no condition. Writes call the inherited base mapper
 * directly.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.enums.StatusEnums;
import cn.com.pc.cloud.pcloud.admin.mapper.SysDictDetailMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysDictDetailService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysDictDetail;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysDictDetailQo;
import cn.com.pc.cloud.starter.core.utils.StringUtils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sysDictDetailService")
public class SysDictDetailServiceImpl extends ServiceImpl<SysDictDetailMapper, SysDictDetail>
        implements ISysDictDetailService {

    @Override
    public List<SysDictDetail> selectDictDataByType(String dictType) {
        // Both conditions apply, so disabled entries of the type are never returned.
        return this.list(new LambdaQueryWrapper<SysDictDetail>()
                .eq(SysDictDetail::getDictType, dictType)
                .eq(SysDictDetail::getStatus, StatusEnums.ENABLE.getKey())
        );
    }

    @Override
    public IPage<SysDictDetail> getPage(SysDictDetailQo sysDictDetailQo) {
        SysDictDetail dictDetail = sysDictDetailQo.toPo(SysDictDetail.class);
        // The entity wrapper adds an equality condition per non-null field, so an empty status is
        // cleared to avoid limiting results to rows with an empty status; paging comes from the
        // query object.
        if (StringUtils.isEmpty(dictDetail.getStatus())) {
            dictDetail.setStatus(null);
        }
        return this.page(sysDictDetailQo.getPage(), new LambdaQueryWrapper<>(dictDetail));
    }

    @Override
    public SysDictDetail selectById(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public int create(SysDictDetail dictDetail) {
        return baseMapper.insert(dictDetail);
    }

    @Override
    public int updateStatus(Long id, String status) {
        SysDictDetail sysDictDetail = new SysDictDetail();
        sysDictDetail.setId(id);
        sysDictDetail.setStatus(status);
        return baseMapper.updateById(sysDictDetail);
    }

    @Override
    public int update(Long id, SysDictDetail dictDetail) {
        // The path id overrides any id in the body, and updateTime is nulled so updateById, which
        // skips null fields, does not write the caller's value.
        dictDetail.setId(id);
        dictDetail.setUpdateTime(null);
        return baseMapper.updateById(dictDetail);
    }

    @Override
    public int deleteByIds(Long[] ids) {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public List<SysDictDetail> getExportList(SysDictDetail dictDetail) {
        // Mirrors the filter of getPage without paging, so the export returns every matching row.
        if (StringUtils.isEmpty(dictDetail.getStatus())) {
            dictDetail.setStatus(null);
        }
        return this.list(new LambdaQueryWrapper<>(dictDetail));
    }
}
