/*
 * Drives the simprocess DatabaseOperation through query then load, as the host does, against the
 * in-memory server and its simulation status and launch services. setUp builds status object JOB1
 * in progress, a user with a new-stuff folder, a group, a tool revision whose output glob is
 * *.dat, input revision REV1, a checked-out revision REV9 named in a checked-out log, an EPM task
 * and a request pointing at a config file. Each test then writes launch.xml with chosen
 * CreateDatasets and RemoveTempFiles values through load. It then checks the job status, created
 * objects, mail, task state, session volume and bypass flag, and what stays in the staging folder.
 */
package com.teamcenter.dc.simprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.tstk.util.log.TaskLogger;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseOperationTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File staging;
    private File logs;
    private ModelObject request;
    private ModelObject status;

    @Before
    public void setUp() throws Exception
    {
        Server.open(new File(folder.getRoot(), "data.xml"));
        Server.getVolume().mkdirs();
        staging = folder.newFolder("stg");
        // The log folder is "." plus the staging folder name plus "_LOGS", the name
        // TcSimTranslatorsUtils derives (stg gives .stg_LOGS), so the load finds and writes its
        // logs here.
        logs = new File(staging, ".stg_LOGS");
        logs.mkdir();
        // The config file lives in VOL2 while the session starts on VOL1; the main test expects
        // the imported file tagged VOL2 and the session back on VOL1 afterwards.
        ModelObject volume = Server.add("VOL2", "ImanVolume", null);
        Server.getSession().setReferences("volume", Server.add("VOL1", "ImanVolume", null));
        ModelObject user = Server.add("USR", "User", null);
        user.setValues("user_id", "jdoe");
        user.setValues("email_address", "jdoe@example.com");
        user.setReferences("newstuff_folder", Server.add("NEWSTUFF", "Folder", null));
        Server.add("GRP", "Group", null).setValues("name", "Eng");
        // The output glob *.dat makes results.dat the only file the import matches.
        Server.add("TOOL", "CAEItemRevision", null).setValues("cae0OutputConfig", "*.dat");
        Server.add("REV1", "ItemRevision", null).setValues("object_name", "Bracket");
        // REV9 is listed in the checked-out log below; a failed import is expected to reset it to
        // "N".
        Server.add("REV9", "ItemRevision", null).setValues("checked_out", "Y");
        ModelObject config = Server.add("CFG", "ImanFile", null);
        config.setValues("original_file_name", "cfg.xml");
        config.setReferences("volume_tag", volume);
        Files.writeString(Server.getVolumeFile(config).toPath(), "<cfg/>");
        status = Server.add("STATUS", "SimProcessStatus", null);
        status.setValues("cae0JobId", "JOB1");
        status.setValues("cae0Status", "IN PROGRESS");
        // The tests expect this state to move from "4" to "8" when the load ends the task, and to
        // stay "4" for a terminated job.
        Server.add("EPMTASK0000001", "EPMTask", null).setValues("state", "4");
        request = Server.add("REQ", "DispatcherRequest", null);
        request.setValues("serviceName", "simprocess");
        request.setValues("providerName", "EXAMPLE");
        request.setValues("argumentKeys", "ConfigFileName", "InputXMLFileName", "LaunchIndex");
        // InputXMLFileName "launch" names the launch.xml that load writes; LaunchIndex 0 is parsed
        // as a number, and dropping it raises NumberFormatException.
        request.setValues("argumentData", "cfg.xml", "launch", "0");
        request.setValues("dataFilesKeys", "ConfigFile");
        request.setReferences("dataFiles", config);
        request.setReferences("primaryObjects", Server.get("REV1"));
        request.setReferences("owning_user", user);
        request.setReferences("owning_group", Server.get("GRP"));
        Files.writeString(new File(staging, "results.dat").toPath(), "1 120.5");
        // After two header lines, each tab-separated row gives a checked-out object's uid and
        // name.
        Files.writeString(new File(logs, "sim_process_plmxml_checkedout_status.log").toPath(), "Checked out\nUID\tName\nREV9\tmesh\n");
    }

    /** Loads as the host does, the result folder inside the staging folder. */
    private void load(String createDatasets, String removeTempFiles) throws Exception
    {
        // ToolUID, ItemKey, SimProcessStatus and CurrentTaskTag point at the TOOL, REV1, JOB1 and
        // EPM task objects made in setUp.
        Files.writeString(new File(staging, "launch.xml").toPath(), "<Launch><Tool>Solver</Tool><ToolUID>TOOL</ToolUID>"
                + "<ItemKey>REV1</ItemKey><SimProcessStatus>JOB1</SimProcessStatus><CreateItems>true</CreateItems>"
                + "<CreateDatasets>" + createDatasets + "</CreateDatasets><AutoProcessOptions>none</AutoProcessOptions>"
                + "<FileRuleCount>1</FileRuleCount><PLMXMLRuleCount>0</PLMXMLRuleCount><AttrRuleCount>0</AttrRuleCount>"
                + "<OutputItemNames><Name>Results</Name></OutputItemNames><UserID>jdoe</UserID><GroupID>Eng</GroupID>"
                + "<CurrentTaskTag>EPMTASK0000001</CurrentTaskTag><RemoveTempFiles>" + removeTempFiles + "</RemoveTempFiles></Launch>");
        // The result folder sits inside staging; the cleanup tests expect it and the log folder to
        // be all that remains.
        File result = new File(staging, "result");
        result.mkdir();
        DatabaseOperation operation = new DatabaseOperation();
        operation.request = request;
        operation.m_scResultDir = result.getPath();
        operation.m_zTaskLogger = new TaskLogger("test");
        operation.query();
        operation.load();
    }

    /**
     * Returns the single object whose exact type name matches, or null; a second match fails the
     * test through the null assertion, and subtypes are not counted.
     */
    private static ModelObject only(String type)
    {
        ModelObject found = null;
        for (ModelObject object : Server.getObjects())
            if (object.getTypeObject().getName().equals(type))
            {
                assertEquals(null, found);
                found = object;
            }
        return found;
    }

    private String mail() throws Exception
    {
        // The mail is written as mail_ plus the request uid inside the log folder.
        return Files.readString(new File(logs, "mail_REQ.txt").toPath());
    }

    @Test
    public void importsOutputsCompletesJobNotifiesAndCleansStaging() throws Exception
    {
        load("true", "OnSuccess");

        assertEquals("COMPLETE", status.getStoredValue("cae0Status"));
        // The work dir recorded is the staging folder, the parent of m_scResultDir, not the result
        // folder itself.
        assertEquals(staging.getPath(), status.getStoredValue("cae0WorkDir"));
        assertTrue(status.getPropertyObject("cae0FinishTime").getCalendarValue() != null);
        ModelObject item = only("Item");
        ModelObject dataset = only("Dataset");
        assertEquals(Arrays.asList(item.getUid()), Server.get("NEWSTUFF").getPropertyObject("contents").getValues());
        // The new item's revision holds the dataset through TC_Attaches.
        assertEquals(Arrays.asList(dataset.getUid()), item.getPropertyObject("revision_list").getModelObjectValue().getPropertyObject("TC_Attaches").getValues());
        ModelObject file = dataset.getPropertyObject("ref_list").getModelObjectValue();
        assertEquals("1 120.5", Files.readString(Server.getVolumeFile(file).toPath()));
        assertEquals("VOL2", file.getStoredValue("volume_tag"));
        assertEquals("VOL1", Server.getSession().getStoredValue("volume"));
        assertEquals("false", Server.getSession().getStoredValue("bypassFlag"));
        ModelObject message = only("Fnd0Message");
        assertEquals("Solver", message.getStoredValue("object_name"));
        // Recipients come from the request's owning_user and owning_group, in that order.
        assertEquals(Arrays.asList("USR", "GRP"), message.getPropertyObject("fnd0Recipients").getValues());
        String log = Files.readString(new File(logs, "sim_process_launch.log").toPath());
        assertTrue(log, log.contains("Imported file: " + new File(staging, "results.dat").getPath()));
        // The message body is the whole launch log.
        assertEquals(log, message.getStoredValue("fnd0MessageBody"));
        assertEquals("8", Server.get("EPMTASK0000001").getStoredValue("state"));
        // OnSuccess cleanup removed launch.xml and results.dat after the import succeeded.
        assertEquals(Arrays.asList(".stg_LOGS", "result"), list(staging));
    }

    private static List<String> list(File directory)
    {
        // File.list gives no fixed order, so the names are sorted; ".stg_LOGS" sorts before
        // "result" because '.' precedes letters.
        String[] names = directory.list();
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void mailsImportOutcomeToOwningUser() throws Exception
    {
        // CreateDatasets false makes a Web Link instead of a Dataset, and Never keeps every staged
        // file.
        load("false", "Never");

        String mail = mail();
        assertTrue(mail, mail.startsWith("To: jdoe@example.com\nSubject: simprocess simulation output load finished\n"));
        assertTrue(mail, mail.contains("Primary object: Bracket (ItemRevision)\nLaunched with: simprocess\n"));
        // The item line shows the item id, which equals the new item's uid, followed by revision
        // A.
        assertTrue(mail, mail.contains("Items:\n" + only("Item").getUid() + "/A   Item   created\n"));
        assertTrue(mail, mail.contains("Web links:\nresults.dat   Web Link   created\nImport succeeded"));
        assertEquals(new File(staging, "results.dat").toURI().toString(), only("Web Link").getStoredValue("url"));
    }

    @Test
    public void leavesTerminatedJobAlone() throws Exception
    {
        // A terminated job is expected to be left untouched: no import, task still "4", only the
        // original log, and launch.xml kept even under Always.
        status.setValues("cae0Status", "TERMINATED");

        load("true", "Always");

        assertEquals("TERMINATED", status.getStoredValue("cae0Status"));
        assertEquals(null, only("Dataset"));
        assertEquals("4", Server.get("EPMTASK0000001").getStoredValue("state"));
        assertEquals("false", Server.getSession().getStoredValue("bypassFlag"));
        assertEquals(Arrays.asList("sim_process_plmxml_checkedout_status.log"), list(logs));
        assertTrue(new File(staging, "launch.xml").exists());
    }

    @Test
    public void failedImportMarksJobFailedAndCancelsCheckouts() throws Exception
    {
        // With no *.dat file the import reports no output, so the job is FAILED, checkouts are
        // cancelled and, under OnSuccess, the staging files stay.
        new File(staging, "results.dat").delete();

        load("true", "OnSuccess");

        assertEquals("FAILED", status.getStoredValue("cae0Status"));
        assertEquals("N", Server.get("REV9").getStoredValue("checked_out"));
        assertTrue(mail(), mail().contains("Import failed"));
        assertTrue(new File(staging, "launch.xml").exists());
    }

    @Test
    public void launchOfUnknownItemFailsYetCompletesTaskAndCleansUp() throws Exception
    {
        // An unknown ItemKey still fails the job, yet the task is expected to end in "8", Always
        // cleanup runs, and no mail is written.
        Server.delete(Server.get("REV1"));

        load("true", "Always");

        assertEquals("FAILED", status.getStoredValue("cae0Status"));
        assertEquals("8", Server.get("EPMTASK0000001").getStoredValue("state"));
        assertEquals(Arrays.asList(".stg_LOGS", "result"), list(staging));
        assertFalse(new File(logs, "mail_REQ.txt").exists());
    }

    @Test
    public void launchWithoutLaunchIndexFailsLeavingSessionAsItWas() throws Exception
    {
        // Without LaunchIndex the exception escapes load before the session volume, the bypass
        // flag or the status change.
        request.setValues("argumentKeys", "ConfigFileName", "InputXMLFileName");
        try
        {
            load("true", "OnSuccess");
            fail("no LaunchIndex");
        }
        catch (NumberFormatException e)
        {
        }
        assertEquals("VOL1", Server.getSession().getStoredValue("volume"));
        // The flag may be unset or "false"; only "true" would fail.
        assertFalse("true".equals(Server.getSession().getStoredValue("bypassFlag")));
        assertEquals("IN PROGRESS", status.getStoredValue("cae0Status"));
    }

    @Test
    public void reloadWithoutNewFilesStaysComplete() throws Exception
    {
        new File(staging, "results.dat").delete();
        status.setValues("cae0Status", "COMPLETE");
        // A job already complete and loaded before is expected to stay COMPLETE when no new output
        // turns up, and REV9 keeps its checkout.
        status.setValues("cae0LastLoadedDate", "2026-01-05T10:00:00");

        load("true", "OnSuccess");

        assertEquals("COMPLETE", status.getStoredValue("cae0Status"));
        assertEquals("Y", Server.get("REV9").getStoredValue("checked_out"));
    }

    @Test
    public void removesTempFilesAlwaysEvenAfterFailureKeepingLogs() throws Exception
    {
        new File(staging, "results.dat").delete();
        // Always cleanup is expected to remove the inputs subtree and solver.out, keeping
        // solver.log and the launch log.
        new File(staging, "inputs").mkdir();
        Files.writeString(new File(staging, "inputs/mesh.bdf").toPath(), "mesh");
        File result = new File(staging, "result");
        result.mkdir();
        Files.writeString(new File(result, "solver.log").toPath(), "log");
        Files.writeString(new File(result, "solver.out").toPath(), "out");

        load("true", "Always");

        assertEquals("FAILED", status.getStoredValue("cae0Status"));
        assertEquals(Arrays.asList(".stg_LOGS", "result"), list(staging));
        assertEquals(Arrays.asList("solver.log"), list(result));
        assertTrue(new File(logs, "sim_process_launch.log").exists());
    }
}
