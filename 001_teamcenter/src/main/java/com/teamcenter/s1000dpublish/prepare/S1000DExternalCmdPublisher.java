package com.teamcenter.s1000dpublish.prepare;

import com.teamcenter.contmgmtpublish.util.publish.ServerPublishMethod;

import java.io.File;

/**
 * S1000D publish method for CM Publish. The prepare method does nothing and
 * returns 0.
 */
public class S1000DExternalCmdPublisher implements ServerPublishMethod {
	/**
	 * public no-arg constructor.
	 * 
	 */
	public S1000DExternalCmdPublisher() {
	}

	/**
	 * Always returns 0 and leaves outDir untouched; this publisher does no preparation step.
	 */
	@Override
	public int prepare(File outDir) throws Exception {
		return 0;
	}
}
