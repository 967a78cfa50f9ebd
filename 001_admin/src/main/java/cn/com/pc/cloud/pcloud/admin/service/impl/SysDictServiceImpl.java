/*
 * Implements dictionary-type storage on MyBatis-Plus and keeps each type string unique. create and
 * update both call checkDictTypeUnique before writing and throw AdminException with
 * DICT_TYPE_EXISTS when another record holds the type. Paged and export queries share
 * getWrapperFromEntity for filtering, and the other writes go straight to the base mapper.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.exception.AdminErrorCode;
import cn.com.pc.cloud.pcloud.admin.exception.AdminException;
import cn.com.pc.cloud.pcloud.admin.mapper.SysDictMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysDictService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysDict;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysDictQo;
import cn.com.pc.cloud.starter.core.utils.StringUtils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sysDictService")
public class SysDictServiceImpl extends ServiceImpl<SysDictMapper, SysDict> implements ISysDictService {

    @Override
    public IPage<SysDict> getPage(SysDictQo sysDictQo) {
        SysDict sysDict = sysDictQo.toPo(SysDict.class);
        LambdaQueryWrapper<SysDict> wrapper = getWrapperFromEntity(sysDict);
        return this.page(sysDictQo.getPage(), wrapper);
    }

    @Override
    public int create(SysDict dict) {
        // With a null id, any existing record with this type counts as a clash, so creating a
        // duplicate type fails before insert.
        if (checkDictTypeUnique(null, dict.getType())) {
            throw new AdminException(AdminErrorCode.DICT_TYPE_EXISTS);
        }
        return baseMapper.insert(dict);
    }

    @Override
    public int updateStatus(Long id, String status) {
        SysDict sysDict = new SysDict();
        sysDict.setId(id);
        sysDict.setStatus(status);
        return baseMapper.updateById(sysDict);
    }

    @Override
    public int update(Long id, SysDict dict) {
        // The id is set before the check so the record's own row is not treated as a clash.
        // updateTime is nulled so the by-id update skips it.
        dict.setId(id);
        dict.setUpdateTime(null);
        if (checkDictTypeUnique(id, dict.getType())) {
            throw new AdminException(AdminErrorCode.DICT_TYPE_EXISTS);
        }
        return baseMapper.updateById(dict);
    }

    @Override
    public SysDict selectById(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public int deleteByIds(Long[] ids) {
        return  baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public List<SysDict> getExportList(SysDict sysDict) {
        LambdaQueryWrapper<SysDict> wrapper = getWrapperFromEntity(sysDict);
        return this.list(wrapper);
    }

    /**
     * 判断字典类型是否已被其他字典占用
     */
    @Override
    public boolean checkDictTypeUnique(Long id, String type) {
        // With a null id, -1 is compared instead, so any found record counts as taken. Example:
        // type "sex" is stored on id 5; check(5, "sex") is false, while check(7, "sex") or
        // check(null, "sex") is true.
        Long dictId = id == null ? -1L : id;
        // selectOne expects at most one row per type; MyBatis throws if several rows match.
        SysDict sysDict = baseMapper.selectOne(new LambdaQueryWrapper<SysDict>().eq(SysDict::getType, type));
        return sysDict != null && !dictId.equals(sysDict.getId());
    }

    private LambdaQueryWrapper<SysDict> getWrapperFromEntity(SysDict sysDict) {
        // An empty status is cleared so the entity wrapper adds no status condition; beginTime and
        // endTime then bound createTime exclusively.
        if (StringUtils.isEmpty(sysDict.getStatus())) {
            sysDict.setStatus(null);
        }
        LambdaQueryWrapper<SysDict> wrapper = new LambdaQueryWrapper<>(sysDict);
        if(StringUtils.isNotEmpty(sysDict.getBeginTime())){
            wrapper.gt(SysDict::getCreateTime, sysDict.getBeginTime());
        }
        if(StringUtils.isNotEmpty(sysDict.getEndTime())){
            wrapper.lt(SysDict::getCreateTime, sysDict.getEndTime());
        }
        return wrapper;
    }
}
