/*
 * Publish method for an external command whose prepare step ignores the work directory and always
 * returns 0.
 */
package com.teamcenter.contmgmtpublish.prepare;

import com.teamcenter.contmgmtpublish.util.publish.ServerPublishMethod;

import java.io.File;

public class ServerExternalCmdPublisher implements ServerPublishMethod 
{

	@Override
	public int prepare(File workDir) throws Exception 
	{
		return 0;
	}

}
