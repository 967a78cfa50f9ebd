/*
 * Declares the service contract for dictionary entries: type lookup, paged and export queries,
 * lookup by id, creation, status change, update and batch deletion by ids.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysDictDetail;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysDictDetailQo;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

public interface ISysDictDetailService {

    /**
     * Returns the entries of one dictionary type; the implementation keeps only enabled entries.
     */
    List<SysDictDetail> selectDictDataByType(String dictType);

    IPage<SysDictDetail> getPage(SysDictDetailQo sysDictDetailQo);

    SysDictDetail selectById(Long id);

    int create(SysDictDetail dictDetail);

    int updateStatus(Long id, String status);

    int update(Long id, SysDictDetail dictDetail);

    int deleteByIds(Long[] ids);

    List<SysDictDetail> getExportList(SysDictDetail dictDetail);
}
