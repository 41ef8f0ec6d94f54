/*
 * Builds the absolute HTTP download URL for one attachment on the configured remote attachment
 * store server. It combines the stored host, port and context path with a fixed downloading path
 * and the attachment ID, after asserting that the ID is not empty.
 */
package com.dalvelia.platform.attachment.utils;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.platform.attachment.configuration.AttachmentStoreServerConfiguration;
import com.dalvelia.standard.asserts.AssertStandardApp;

public class AttachmentUtils {

    public static String getServerDownloadPath(String attachmentId) {
        AssertStandardApp.isNotEmpty(attachmentId, "附件ID不能为空");
        AttachmentStoreServerConfiguration configuration =
                ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
        String path = "/platform/attachment/server/downloading/" + attachmentId;
        String serverPath = String.format("http://%s:%s", configuration.getHost(), configuration.getPort());
        path = UriUtils.linkUri(serverPath, configuration.getContextPath(),path);
        return path + ".action";
    }
}
