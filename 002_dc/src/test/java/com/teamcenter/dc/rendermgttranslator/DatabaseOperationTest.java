/*
 * Tests the load step that follows a translation, for render jobs and for update-doc jobs. Each
 * test does the following: it opens an example data set in Server, writes into a temporary result
 * folder the task XML and output files a translator would leave, runs DatabaseOperation query and
 * then load for a request, and checks the datasets, relations, volume files, message and task
 * state afterwards. renderTask, updateDocTask and write produce the inputs. secondaries, fileOf
 * and message read the outcome. open must run first in every test, since it creates the result
 * folder that all the others use.
 */
package com.teamcenter.dc.rendermgttranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.tstk.util.log.TaskLogger;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseOperationTest
{
    /**
     * Each test gets a fresh root folder, so the copied data and the output files of one test
     * never reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by open. It stays null until open runs, so write, renderTask and load all depend on open
     * having been called first.
     */
    private File result;
    /**
     * Handed to every DatabaseOperation this test builds. One test replaces it with a debug logger
     * before loading.
     */
    private TaskLogger logger = new TaskLogger("test");

    private void open(String dataFile) throws Exception
    {
        // Copies the example data and opens the chosen data file in Server, through the helper
        // that TaskPrepTest also uses.
        TaskPrepTest.openExample(folder, dataFile);
        // TemporaryFolder refuses a second folder of the same name, so open is called once per
        // test.
        result = folder.newFolder("result");
    }

    /** The render task XML a prepare leaves, with one source per "revision dataset output name delete" entry. */
    private void renderTask(String... sources) throws Exception
    {
        StringBuilder xml = new StringBuilder("<DMRender version=\"2.0\"><Operation>DMRender</Operation><BusinessData><TranslateSourceList>");
        // Each source string is split on commas into the five format arguments, in this order:
        // revision uid, source dataset uid, output file name, derived dataset name, delete flag.
        // For example, "REV1,DS1,a.pdf,Spec A,true" sets delSrcAfterTrans to true. No field may
        // hold a comma. The cast makes the split array count as the varargs array rather than as
        // one argument.
        for (String source : sources)
            xml.append(String.format("<TranslateSource itemRevUid=\"%s\" sourceDatasetUid=\"%s\" outputFilename=\"%s\""
                    + " derivedDatasetName=\"%s\" delSrcAfterTrans=\"%s\" outputType=\"PDF\" itemRevToDerDsRelationName=\"IMAN_Rendering\""
                    + " derivedFromDatasetRelation=\"DerivedFrom\" derived_ds_named_reference=\"PDF_Reference\""
                    + " itemRev_SrcDataset_RelName=\"IMAN_specification\" relateDerDatasetToItemRev=\"true\" fnd0PageType=\"\""
                    + " downloadSuccess=\"true\" inputFilename=\"in.docx\" translationService=\"pdfgenerator\"/>", (Object[]) source.split(",")));
        // Uses the file name that load expects for a DMRender job, as
        // failsWhenTheResultFolderHoldsNoTaskXml shows.
        write("rendermgt_input.xml", xml + "</TranslateSourceList></BusinessData></DMRender>");
    }

    private void write(String name, String content) throws Exception
    {
        // Files.writeString truncates an existing file, so writing a.pdf a second time replaces
        // its content instead of appending to it.
        Files.writeString(new File(result, name).toPath(), content);
    }

    private void load(String requestUid) throws Exception
    {
        // The fields are set directly, and query always runs before load, matching the order the
        // operation is driven in here.
        DatabaseOperation operation = new DatabaseOperation();
        operation.request = Server.get(requestUid);
        operation.m_scResultDir = result.getPath();
        operation.m_zTaskLogger = logger;
        operation.query();
        operation.load();
    }

    private List<ModelObject> secondaries(String primaryUid, String relation)
    {
        List<ModelObject> found = new ArrayList<ModelObject>();
        // With null as the secondary, each relation of the given type from the primary is listed.
        // Its secondary_object value is a uid, which is resolved back to the object.
        for (ModelObject object : Server.findRelations(Server.get(primaryUid), null, relation))
            found.add(Server.get(object.getStoredValue("secondary_object")));
        return found;
    }

    private String fileOf(ModelObject dataset) throws Exception
    {
        // The dataset's ref_list value is the uid of its file object. The volume file behind that
        // object is read whole as text.
        return Files.readString(Server.getVolumeFile(Server.get(dataset.getStoredValue("ref_list"))).toPath());
    }

    private ModelObject message()
    {
        // Returns the first Fnd0Message among all objects, or null. The tests that read its
        // subject expect load to have created one.
        for (ModelObject object : Server.getObjects())
            if (object.getTypeObject().getName().equals("Fnd0Message"))
                return object;
        return null;
    }

    @Test
    public void loadsTheRenderedOutputIntoNewDerivedDatasetsAndCompletesTheTask() throws Exception
    {
        open("render.xml");
        renderTask("REV1,DS1,a.pdf,Spec A,false", "REV2,DS2,b.pdf,Spec B,false");
        write("a.pdf", "PDF A");
        write("b.pdf", "PDF B");

        load("REQ1");

        ModelObject derived = secondaries("REV1", "IMAN_Rendering").get(0);
        assertEquals("Spec A", derived.getStoredValue("object_name"));
        assertEquals("PDF_Reference", derived.getStoredValue("ref_names"));
        assertEquals("PDF A", fileOf(derived));
        assertEquals(derived, secondaries("DS1", "DerivedFrom").get(0));
        assertEquals("GROUP1", derived.getStoredValue("owning_group"));
        assertEquals("true", derived.getStoredValue("system_managed"));
        assertEquals("PDF B", fileOf(secondaries("DS2", "DerivedFrom").get(0)));
        ModelObject message = message();
        assertEquals("USER1", message.getStoredValue("fnd0Receiver"));
        assertEquals("Render completed", message.getStoredValue("fnd0Subject"));
        // A successful load leaves the task in state 8. A failed one leaves it at 4, as
        // reportsAMissingOutputFileAndLeavesTheTaskOpen checks.
        assertEquals("8", Server.get("TASK1").getStoredValue("state"));
        assertEquals("false", Server.getSession().getStoredValue("bypassFlag"));
    }

    @Test
    public void keepsTheDerivedFilesOnASecondLoadUnlessTheSourceIsNewer() throws Exception
    {
        open("render.xml");
        renderTask("REV1,DS1,a.pdf,Spec A,false");
        write("a.pdf", "PDF A");
        load("REQ1");
        ModelObject derived = secondaries("REV1", "IMAN_Rendering").get(0);
        ModelObject firstFile = Server.get(derived.getStoredValue("ref_list"));
        // Puts the task back to state 4, the state a failed load leaves, so that the same request
        // can be loaded again.
        Server.get("TASK1").setValues("state", "4");
        write("a.pdf", "PDF A again");

        // The source dataset is unchanged since the first load, so the derived file keeps "PDF A"
        // even though a.pdf now holds new text.
        load("REQ1");

        assertEquals(1, secondaries("REV1", "IMAN_Rendering").size());
        assertEquals(derived, secondaries("DS1", "DerivedFrom").get(0));
        assertEquals("PDF A", fileOf(derived));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 1);
        // Moves DS1's last modification one day into the future, so the source is now newer than
        // its derived dataset.
        Server.get("DS1").setDate("last_mod_date", later);
        Server.get("TASK1").setValues("state", "4");
        write("a.pdf", "PDF A again");

        load("REQ1");

        assertEquals("PDF A again", fileOf(derived));
        // After the source became newer, looking up the first file object's uid no longer yields
        // the same object: the file was replaced, not rewritten in place.
        assertNotSame(firstFile, Server.get(firstFile.getUid()));
    }

    @Test
    public void findsTheDerivedDatasetThroughTheItemRevisionWhenTheSourceHoldsNoRelationToIt() throws Exception
    {
        open("render.xml");
        renderTask("REV1,DS1,a.pdf,Spec A,false");
        write("a.pdf", "PDF A");
        load("REQ1");
        ModelObject derived = secondaries("REV1", "IMAN_Rendering").get(0);
        // Removes only the DerivedFrom relation. The IMAN_Rendering relation from REV1 remains, so
        // the reload must find the derived dataset through the revision and must not create a
        // second one.
        Server.delete(Server.findRelations(Server.get("DS1"), derived, "DerivedFrom").get(0));
        Server.get("TASK1").setValues("state", "4");
        write("a.pdf", "PDF A again");

        load("REQ1");

        assertEquals(1, secondaries("REV1", "IMAN_Rendering").size());
        assertEquals("PDF A", fileOf(derived));
    }

    @Test
    public void loadsNumberedOutputFilesIntoNumberedDatasets() throws Exception
    {
        open("render.xml");
        renderTask("REV1,DS1,a.pdf,Spec A,false");
        // No a.pdf is written, only numbered files. Each number becomes a suffix on the derived
        // name: a-001.pdf gives "Spec A-001".
        write("a-001.pdf", "page 1");
        write("a-002.pdf", "page 2");

        load("REQ1");

        List<ModelObject> derived = secondaries("REV1", "IMAN_Rendering");
        assertEquals(2, derived.size());
        assertEquals("Spec A-001", derived.get(0).getStoredValue("object_name"));
        assertEquals("page 1", fileOf(derived.get(0)));
        assertEquals("Spec A-002", derived.get(1).getStoredValue("object_name"));
        assertEquals("page 2", fileOf(derived.get(1)));
    }

    @Test
    public void failsAndKeepsTheSourceWhenAnOutputFileCannotTakeTheDerivedName() throws Exception
    {
        open("render.xml");
        renderTask("REV1,DS1,a.pdf,Spec A,true");
        // a folder holding a file stands where the single and the first numbered output go
        new File(result, "Spec A.pdf/x").mkdirs();
        // mkdirs creates both levels, so the blocking folders are not empty.
        new File(result, "Spec A-001.pdf/x").mkdirs();
        // First round: one single output. Second round: numbered outputs. Both rounds must fail,
        // even though the delete flag is true.
        for (String[] outputs : new String[][] { { "a.pdf" }, { "a-001.pdf", "a-002.pdf" } })
        {
            for (String output : outputs)
                write(output, "PDF");
            try
            {
                load("REQ1");
                fail("an output file was not loaded");
            }
            catch (Exception e)
            {
                assertTrue(e.getMessage(), e.getMessage().contains("Not all files were loaded."));
            }
            // DS1 keeps its name and still exists, so a failed load did not delete the source.
            assertEquals("Spec A", Server.get("DS1").getStoredValue("object_name"));
            // Deletes a.pdf after the first round, so it is not found again alongside the numbered
            // files in the second round.
            new File(result, outputs[0]).delete();
        }
        assertEquals(1, secondaries("REV1", "IMAN_Rendering").size());
    }

    @Test
    public void deletesTheSourceDatasetAfterTranslationWhenAsked() throws Exception
    {
        open("render.xml");
        renderTask("REV1,DS1,a.pdf,Spec A,true");
        write("a.pdf", "PDF A");

        load("REQ1");

        // With the delete flag set, the source dataset and its IMAN_specification relation are
        // both gone, while the rendered file is still loaded.
        assertNull(Server.get("DS1"));
        assertTrue(secondaries("REV1", "IMAN_specification").isEmpty());
        assertEquals("PDF A", fileOf(secondaries("REV1", "IMAN_Rendering").get(0)));
    }

    @Test
    public void reportsAMissingOutputFileAndLeavesTheTaskOpen() throws Exception
    {
        open("render.xml");
        renderTask("REV1,DS1,a.pdf,Spec A,false");
        try
        {
            // The result folder holds only the task XML, with no a.pdf.
            load("REQ1");
            fail("no output file");
        }
        catch (Exception e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Not all files were loaded."));
        }
        assertEquals("Render failed", message().getStoredValue("fnd0Subject"));
        assertEquals("4", Server.get("TASK1").getStoredValue("state"));
    }

    @Test
    public void failsWhenTheResultFolderHoldsNoTaskXml() throws Exception
    {
        open("updatedoc.xml");
        for (String[] job : new String[][] { { "DMUpdateDocProp", "UpdateDocTask.xml" }, { "DMRender", "rendermgt_input.xml" } })
        {
            // The operation name in argumentData decides which task XML load looks for:
            // DMUpdateDocProp looks for UpdateDocTask.xml, DMRender for rendermgt_input.xml.
            Server.get("REQ1").setValues("argumentData", job[0]);
            try
            {
                load("REQ1");
                fail("no task XML");
            }
            catch (Exception e)
            {
                // The message must match exactly and holds the full path of the missing file.
                assertEquals("The result file " + new File(result, job[1]).getPath() + " does not exist.", e.getMessage());
            }
        }
    }

    /** The update-doc task XML and file a translator leaves for DS1 of REV1. */
    private void updateDocTask() throws Exception
    {
        // The FilePath element carries the absolute path of this file, and updateSuccess is true,
        // so load takes the file for DS1.
        write("spec-a.docx", "Spec A with new properties");
        write("UpdateDocTask.xml", "<DMUpdateDoc version=\"1.0\"><Operation>DMUpdateDocProp</Operation><BusinessData>"
                + "<Item uid=\"ITEM1\"><ItemRev uid=\"REV1\"><Dataset name=\"Spec A\" uid=\"DS1\" version=\"1\" namedRef=\"word\""
                + " updateSuccess=\"true\"><FilePath>" + new File(result, "spec-a.docx").getPath() + "</FilePath></Dataset>"
                + "</ItemRev></Item></BusinessData></DMUpdateDoc>");
    }

    @Test
    public void replacesTheNamedReferenceFilesOfTheUpdatedDocuments() throws Exception
    {
        open("updatedoc.xml");
        updateDocTask();

        load("REQ1");

        ModelObject dataset = Server.get("DS1");
        assertEquals("Spec A with new properties", fileOf(dataset));
        // After the load, no object is found under the uid DCUF1.
        assertNull(Server.get("DCUF1"));
        assertEquals("Document properties updated", message().getStoredValue("fnd0Subject"));
        assertEquals("8", Server.get("TASK1").getStoredValue("state"));
    }

    @Test
    public void addsTheUpdatedFileToADocumentThatHeldNoneAlsoWithDebugOn() throws Exception
    {
        open("updatedoc.xml");
        ModelObject dataset = Server.get("DS1");
        // Clearing ref_names and ref_list leaves DS1 with no named reference, so load must add the
        // file instead of replacing one.
        dataset.setValues("ref_names");
        dataset.setReferences("ref_list");
        updateDocTask();
        // Raises the log4j "debug" logger to DEBUG, and the next line builds the task logger on
        // that name, so load runs with debug output enabled.
        Configurator.setLevel("debug", Level.DEBUG);
        logger = new TaskLogger("debug");

        load("REQ1");

        assertEquals("Spec A with new properties", fileOf(dataset));
        assertEquals("8", Server.get("TASK1").getStoredValue("state"));
    }
}
