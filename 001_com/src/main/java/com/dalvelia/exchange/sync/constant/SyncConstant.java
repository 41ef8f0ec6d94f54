/*
 * Holds the sync settings that ConstantPool hands out, with each field tagged by @Constant. The
 * defaults are a GBK zip charset, 65535 files per folder, a JSON importor for MySQL, a JSON
 * exportor and four base table queries. The zip folder has no default.
 */
package com.dalvelia.exchange.sync.constant;

import com.dalvelia.common.db.data.AbstractDataExportor;
import com.dalvelia.common.db.data.AbstractDataImportor;
import com.dalvelia.common.db.data.json.JsonExportor;
import com.dalvelia.common.db.data.json.JsonImportorMysqlImpl;
import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;
import com.dalvelia.exchange.sync.vo.SyncQuery;

import java.util.ArrayList;
import java.util.List;

@ConstantClass("同步常量")
public class SyncConstant {

    @Constant("zip文件压缩与解压缩时使用的编码")
    private String compressEncodeing = "GBK";

    /**
     * There is no initializer, so this stays null unless it is assigned elsewhere.
     */
    @Constant("压缩zip文件的存放目录")
    private String compressFileDir;

    @Constant("文件夹存放文件数目")
    private Integer dirFileMaxSize = 65535;

    @Constant("同步时的数据导入器")
    private AbstractDataImportor importor = new JsonImportorMysqlImpl();

    @Constant("同步时的数据导出器")
    private AbstractDataExportor exportor = new JsonExportor();

    @Constant("同步使用的基础查询")
    private List<SyncQuery> syncQueries;

    @Constant("同步使用的扩展查询")
    private List<SyncQuery> syncExtQueries = new ArrayList<SyncQuery>();

    /**
     * Seeds the base queries with four system tables, each paired with its modify_time column.
     * Extension queries live in a separate list that starts empty.
     */
    public SyncConstant() {
        syncQueries = new ArrayList<SyncQuery>();
        syncQueries.add(new SyncQuery("sys_organization", "modify_time"));
        syncQueries.add(new SyncQuery("sys_department", "modify_time"));
        syncQueries.add(new SyncQuery("sys_user", "modify_time"));
        syncQueries.add(new SyncQuery("sys_user_info", "modify_time"));
    }

    public Integer getDirFileMaxSize() {
        return dirFileMaxSize;
    }

    public String getCompressEncodeing() {
        return compressEncodeing;
    }

    public String getCompressFileDir() {
        return compressFileDir;
    }

    /**
     * Returns the field's own instance, not a copy, so setters a caller applies to it, as
     * SyncServiceImpl does, change this SyncConstant's importor.
     */
    public AbstractDataImportor getImportor() {
        return importor;
    }

    public AbstractDataExportor getExportor() {
        return exportor;
    }

    public List<SyncQuery> getSyncQueries() {
        return syncQueries;
    }

    public List<SyncQuery> getSyncExtQueries() {
        return syncExtQueries;
    }
}
