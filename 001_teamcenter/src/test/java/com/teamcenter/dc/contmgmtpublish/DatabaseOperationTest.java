/*
 * Tests that DatabaseOperation reads published_result.xml from a result folder and stores the
 * published output on the composed document revision. Each test opens a fresh file-backed Server
 * and writes the result XML and output file. It then runs query followed by load through one
 * helper. Assertions look up server objects by type name: the dataset under TC_Attaches, its file
 * in the volume, and any Fnd0Message sent to the request's owning user.
 */
package com.teamcenter.dc.contmgmtpublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.tstk.util.log.TaskLogger;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseOperationTest
{
    /**
     * PUBREV is the topic or publication revision and DOCREV the composed document revision; setUp
     * creates both uids so the operation can resolve them.
     */
    private static final String INPUT = "<PublishInputData><TopicOrPubRev uid=\"PUBREV\" name=\"Manual\"/>"
            + "<ComposedDocRev uid=\"DOCREV\"/></PublishInputData>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File result;
    private ModelObject request;
    private ModelObject docRev;

    @Before
    public void setUp() throws Exception
    {
        // The store lives inside the temporary folder, which JUnit recreates for every test, so no
        // objects carry over between tests.
        Server.open(new File(folder.getRoot(), "data.xml"));
        result = folder.newFolder("result");
        request = Server.add("REQ", "DispatcherRequest", null);
        // PROXY is the session user, which the notification test expects as fnd0Sender.
        Server.getSession().setReferences("user", Server.add("PROXY", "User", null));
        Server.add("PUBREV", "ItemRevision", null);
        docRev = Server.add("DOCREV", "ItemRevision", null);
    }

    /**
     * overrideName is spliced in as raw XML, so passing "" leaves the OverrideName element out
     * entirely.
     */
    private void result(String input, String overrideName) throws Exception
    {
        Files.writeString(new File(result, "published_result.xml").toPath(), "<PublishRoot>" + input
                + "<PublishOutputData><OutputFileName>manual.pdf</OutputFileName><DatasetTypeName>PDF</DatasetTypeName>"
                + "<NamedRef>PDF_Reference</NamedRef>" + overrideName + "</PublishOutputData></PublishRoot>");
    }

    /**
     * query always runs before load here, so a failure in either step reaches assertFails as the
     * thrown exception.
     */
    private void load() throws Exception
    {
        DatabaseOperation operation = new DatabaseOperation();
        operation.request = request;
        operation.m_scResultDir = result.getPath();
        operation.m_zTaskLogger = new TaskLogger("test");
        operation.query();
        operation.load();
    }

    /**
     * Matches the exact type name only; an object of a subtype with another name is not returned.
     */
    private List<ModelObject> objects(String type)
    {
        List<ModelObject> found = new ArrayList<ModelObject>();
        for (ModelObject object : Server.getObjects())
            if (object.getTypeObject().getName().equals(type))
                found.add(object);
        return found;
    }

    @Test
    public void savesPublishedOutputOnComposedRevisionAndNotifiesOwner() throws Exception
    {
        ModelObject owner = Server.add("USER1", "User", null);
        owner.setValues("user_id", "jdoe");
        // The owning_user of the request is the notified receiver; the second test leaves it unset
        // and expects no message.
        request.setReferences("owning_user", owner);
        result(INPUT, "<OverrideName>Manual A</OverrideName>");
        Files.writeString(new File(result, "manual.pdf").toPath(), "pdf");

        load();

        ModelObject[] outputs = docRev.getPropertyObject("TC_Attaches").getModelObjectArrayValue();
        assertEquals(1, outputs.length);
        // With OverrideName "Manual A" the dataset takes that name instead of the output file name
        // manual.pdf.
        assertEquals("Manual A", outputs[0].getStoredValue("object_name"));
        assertEquals("PDF", outputs[0].getTypeObject().getName());
        assertEquals("PDF_Reference", outputs[0].getStoredValue("ref_names"));
        // ref_list holds the uid of the stored file; resolving it and reading its volume file
        // shows the bytes "pdf" were copied in.
        assertEquals("pdf", Files.readString(Server.getVolumeFile(Server.get(outputs[0].getStoredValue("ref_list"))).toPath()));
        ModelObject message = objects("Fnd0Message").get(0);
        // The subject is built from the name attribute "Manual" of TopicOrPubRev.
        assertEquals("Manual has been published.", message.getStoredValue("fnd0Subject"));
        assertEquals("USER1", message.getStoredValue("fnd0Receiver"));
        assertEquals("PROXY", message.getStoredValue("fnd0Sender"));
        assertEquals("PUBREV", message.getStoredValue("fnd0TargetObject"));
    }

    @Test
    public void keepsFileNameWithoutOverrideNameAndNotifiesNobodyWithoutOwner() throws Exception
    {
        result(INPUT, "");
        Files.writeString(new File(result, "manual.pdf").toPath(), "pdf");

        load();

        assertEquals("manual.pdf", objects("PDF").get(0).getStoredValue("object_name"));
        assertTrue(objects("Fnd0Message").isEmpty());
    }

    @Test
    public void refusesIncompleteResultsBeforeSavingAnything() throws Exception
    {
        // Each stage adds only what the previous one lacked: no result XML, then XML without
        // manual.pdf, then both present but input without ComposedDocRev.
        assertFails("File published_result.xml not found.");
        result(INPUT, "");
        assertFails("Published output file " + new File(result, "manual.pdf").getPath() + " not found.");
        result("<PublishInputData/>", "");
        Files.writeString(new File(result, "manual.pdf").toPath(), "pdf");
        assertFails("The composed document revision is not given.");
        // After three failed loads no ImanFile or PDF exists, so every check runs before anything
        // is saved.
        assertTrue(objects("ImanFile").isEmpty());
        assertTrue(objects("PDF").isEmpty());
    }

    /**
     * fail throws AssertionError, an Error rather than an Exception, so it escapes the catch and a
     * successful load fails the test.
     */
    private void assertFails(String message) throws Exception
    {
        try
        {
            load();
            fail("loaded");
        }
        catch (Exception e)
        {
            assertEquals(message, e.getMessage());
        }
    }
}
