// Stand-in for the publish library's publish method: what a publish tool's ToolActivation class implements.
package com.teamcenter.contmgmtpublish.util.publish;

import java.io.File;

public interface ServerPublishMethod
{
    /** Prepares the publish work folder for the tool; 0 when all went well. */
    int prepare(File workDir) throws Exception;
}
