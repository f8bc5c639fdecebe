package com.teamcenter.ditapublish.prepare;

import com.teamcenter.contmgmtpublish.util.publish.ServerPublishMethod;

import java.io.File;

/**
* DITA map publish method for CM Publish.
* The prepare method does nothing and returns 0.
*/

public class DitaMapExternalCmdPublisher implements ServerPublishMethod
{

    public DitaMapExternalCmdPublisher()
    {
    }

    /**
     * Always returns 0 and writes nothing to outDir; the DITA publish work is left to whatever
     * runs after prepare.
     */
    @Override
	public int prepare( File outDir ) throws Exception
    {
        return 0;
    }
}
