// Stand-in for the publish library's publish data helper: folders and files a publish XML names.
package com.teamcenter.contmgmtpublish.util.publish;

import com.teamcenter.contmgmtpublish.util.gensrc.PublishRoot;

import java.io.File;

import org.apache.log4j.Logger;

public class PublishDataHelper
{
    private final File outputDir;
    private final Logger logger;
    private final PublishRoot publishRoot;

    /** The work folder is where the inputs are, the output folder where the publish output is. */
    public PublishDataHelper(File workDir, File outputDir, Logger logger, PublishRoot publishRoot)
    {
        this.outputDir = outputDir;
        this.logger = logger;
        this.publishRoot = publishRoot;
    }

    /** The publish tool's graphics folder under the work folder; null when it names none. */
    public String getGraphicSubDirectory()
    {
        return publishRoot.getPublishTool() == null ? null : publishRoot.getPublishTool().getGraphicSubDirectory();
    }

    /** The output file named by the publish output data, in the output folder. */
    public File getpublishOutputFile()
    {
        File file = new File(outputDir, publishRoot.getPublishOutputData().getOutputFileName());
        logger.debug("Publish output file: " + file.getPath());
        return file;
    }
}
