/*
 * Checks two static helpers of TcSimTranslatorsUtils: the log folder derived from a staging
 * folder, and the path screen checkFilePathValidity. The two are linked, since a path the screen
 * rejects yields an empty log folder path.
 */
package com.teamcenter.dc.simprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TcSimTranslatorsUtilsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void makesHidesAndFindsLogFolder() throws Exception
    {
        // The dotted folder name is checked only where os.name does not start with Windows.
        Assume.assumeFalse(System.getProperty("os.name").startsWith("Windows"));
        File staging = folder.newFolder("job1");
        // Before the log folder exists, the lookup returns the staging path itself.
        assertEquals(staging.getPath(), TcSimTranslatorsUtils.getLogDirectoryPath(staging.getPath(), true));

        String logs = TcSimTranslatorsUtils.createLogFileDirectory(staging.getPath());

        // For staging folder job1 the log folder is .job1_LOGS inside it, and no undotted folder
        // is made.
        assertEquals(new File(staging, ".job1_LOGS").getPath(), logs);
        assertTrue(new File(logs).isDirectory());
        assertFalse(new File(staging, "job1_LOGS").exists());
        assertEquals(logs, TcSimTranslatorsUtils.getLogDirectoryPath(staging.getPath(), true));
    }

    @Test
    public void rejectsPathsHoldingShellCommands() throws Exception
    {
        assertTrue(TcSimTranslatorsUtils.checkFilePathValidity("/data/run 1/out.dat"));
        // null passes the screen.
        assertTrue(TcSimTranslatorsUtils.checkFilePathValidity(null));
        assertFalse(TcSimTranslatorsUtils.checkFilePathValidity("/data;reboot"));
        assertFalse(TcSimTranslatorsUtils.checkFilePathValidity("/data/x | tail"));
        assertFalse(TcSimTranslatorsUtils.checkFilePathValidity("/data/cat x"));
        // ".." is rejected as a path segment with either separator, yet inside a name, as in x..y,
        // it passes; "cat" likewise fails only as its own word, not inside concat.
        assertFalse(TcSimTranslatorsUtils.checkFilePathValidity("/data/../etc"));
        assertFalse(TcSimTranslatorsUtils.checkFilePathValidity("C:\\data\\..\\etc"));
        assertTrue(TcSimTranslatorsUtils.checkFilePathValidity("/data/concat/x..y"));
        // A rejected path gives an empty string rather than a folder.
        assertEquals("", TcSimTranslatorsUtils.getLogDirectoryPath("/data;reboot", true));
    }
}
