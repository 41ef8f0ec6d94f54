/*
 * Turns a received zip file into a sync result by first unpacking it into its own temporary
 * folder. unserialize reads the zip charset from SyncConstant and asks getTempDir for a new
 * folder. It then decompresses the archive there and logs the file and folder paths at debug
 * level.
 */
package com.dalvelia.exchange.sync.communication.serialization;

import com.dalvelia.common.compress.zip.ZipFile;
import com.dalvelia.common.io.FileUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.communication.core.model.Serializer;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.exchange.sync.constant.SyncConstant;
import com.dalvelia.exchange.sync.vo.SyncResult;
import com.dalvelia.standard.exception.StandardAppException;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncZipFileSerializer implements Serializer<SyncResult, File> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SyncZipFileSerializer.class);

    @Override
    public File serialize(SyncResult model) {
        return null;
    }

    @Override
    public SyncResult unserialize(File file) {
        // Entry names are decoded with the charset held in SyncConstant, which is GBK by default.
        SyncConstant constant = ConstantPool.getConstant(SyncConstant.class);
        //解压到临时文件夹
        File dir = getTempDir();
        if(file!=null) {
            ZipFile zipFile = new ZipFile(file.getAbsolutePath(), constant.getCompressEncodeing());
            zipFile.decompress(dir);
            if(file.exists()) {
                LOGGER.debug("****************************");
                LOGGER.debug("需要反序列化的文件：" + file.getAbsolutePath());
                LOGGER.debug("解压缩后存放文件夹：" + dir.getAbsolutePath());
                LOGGER.debug("****************************");
            }
        }

        return null;
    }

    /**
     * Builds the path from the system temp directory plus a generated UUID, so each call gets its
     * own folder. If mkdirs fails, the call aborts with StandardAppException instead of returning
     * a path that does not exist.
     */
    private File getTempDir() {
        String tmpPath = FileUtils.getTempDirectory().getAbsolutePath() + File.separator + UUIDGenerator.generateUUID32();
        File tmpDir = new File(tmpPath);
        if (!tmpDir.exists()) {
            if (!tmpDir.mkdirs()) {
                throw new StandardAppException("创建目录失败：" + tmpDir.getAbsolutePath());
            }
        }
        return tmpDir;
    }
}
