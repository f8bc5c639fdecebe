/*
 * Tests TaskPrep, which prepares render and update-doc jobs from a dispatcher request. openExample
 * is shared with DatabaseOperationTest: it copies the example data folder, opens one data file in
 * Server and resets a static TaskPrep flag. prepare builds a TaskPrep for a request, points it at
 * an empty staging folder and calls prepareTask; the returned task names the task XML it wrote, or
 * null when nothing was staged. Tests read that XML back through RenderUtils or as text, check the
 * files staged next to it, and sometimes first add objects to Server with add.
 */
package com.teamcenter.dc.rendermgttranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.dc.util.RenderUtils;
import com.teamcenter.dc.util.gensrc.DMRender;
import com.teamcenter.dc.util.gensrc.OperationRndrType;
import com.teamcenter.dc.util.gensrc.SystemStampInfoRndrType;
import com.teamcenter.dc.util.gensrc.TranslateSourceRndrType;
import com.teamcenter.ets.util.DataSetHelper;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.translationservice.task.TranslationTask;
import com.teamcenter.tstk.util.log.TaskLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TaskPrepTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created by open. prepareTask writes the task XML and every downloaded file under it.
     */
    private File staging;

    /** Opens a copy of the example data file (with its volume) and makes an empty staging folder. */
    static void openExample(TemporaryFolder folder, String dataFile) throws Exception
    {
        // A relative path, resolved against the working directory, so the tests need the example
        // folder beside the module folder.
        Path source = new File("../example/data").toPath();
        Path target = folder.getRoot().toPath().resolve("data");
        // Files.walk visits the source first and each folder before its contents. The first copy
        // therefore creates the target "data" folder itself, since relativizing the source against
        // itself gives an empty path, and later copies place files into folders already made. The
        // try block closes the stream's open directories.
        try (Stream<Path> paths = Files.walk(source))
        {
            // The method reference turns the stream into an Iterable, so a plain for loop can call
            // Files.copy and let its IOException propagate, which a forEach lambda could not do.
            for (Path path : (Iterable<Path>) paths::iterator)
                Files.copy(path, target.resolve(source.relativize(path).toString()));
        }
        Server.open(target.resolve(dataFile).toFile());
        // A static setting outlives a single test, so it is reset here each time data is opened.
        TaskPrep.setUpdateExistingVisData(false);
    }

    private void open(String dataFile) throws Exception
    {
        openExample(folder, dataFile);
        staging = folder.newFolder("staging");
    }

    private TranslationTask prepare(String requestUid) throws Exception
    {
        TaskPrep taskPrep = new TaskPrep();
        taskPrep.request = Server.get(requestUid);
        taskPrep.stagingLoc = staging.getPath();
        taskPrep.m_zTaskLogger = new TaskLogger("test");
        // The DataSetHelper writes to the same logger as the TaskPrep.
        taskPrep.dsHlpr = new DataSetHelper(taskPrep.m_zTaskLogger);
        return taskPrep.prepareTask();
    }

    private List<TranslateSourceRndrType> sources(DMRender task)
    {
        return task.getBusinessData().getTranslateSourceList().getTranslateSource();
    }

    private DMRender renderTask() throws Exception
    {
        return RenderUtils.parseRenderInfoTaskXMLFile(new File(staging, "rendermgt_input.xml").getPath());
    }

    private String staged(String name) throws Exception
    {
        return Files.readString(new File(staging, name).toPath());
    }

    private ModelObject add(String uid, String type, String className, String... values)
    {
        ModelObject object = Server.add(uid, type, className);
        // values holds name and value pairs, so its length must be even. A value that is the uid
        // of an existing object is stored as a reference, and any other value as plain text. For
        // example, "dataset_type", "DT_PDF" becomes a reference only if DT_PDF names an object.
        for (int i = 0; i < values.length; i += 2)
        {
            ModelObject reference = Server.get(values[i + 1]);
            if (reference != null)
                object.setReferences(values[i], reference);
            else
                object.setValues(values[i], values[i + 1]);
        }
        return object;
    }

    @Test
    public void rendersEachSourceOfTheItemRevisionsWithTheStampInfo() throws Exception
    {
        open("render.xml");
        TranslationTask task = prepare("REQ1");

        assertEquals("rendermgt_input.xml", task.getTaskFile());
        DMRender render = renderTask();
        assertEquals(OperationRndrType.DM_RENDER, render.getOperation());
        List<TranslateSourceRndrType> sources = sources(render);
        assertEquals(2, sources.size());
        TranslateSourceRndrType first = sources.get(0);
        assertEquals("REV1", first.getItemRevUid());
        assertEquals("DS1", first.getSourceDatasetUid());
        assertEquals("Spec A document\n", staged(first.getInputFilename()));
        assertEquals("spec-aDS1.pdf", first.getOutputFilename());
        assertEquals("Spec A", first.getDerivedDatasetName());
        assertEquals("IMAN_Rendering", first.getItemRevToDerDsRelationName());
        assertEquals("DerivedFrom", first.getDerivedFromDatasetRelation());
        assertEquals("IMAN_specification", first.getItemRevSrcDatasetRelName());
        assertEquals("REV1", first.getStampEnabledForItemRevUid());
        String xml = staged("rendermgt_input.xml");
        assertTrue(xml, xml.contains("<TranslateArg description=\"Quality\" key=\"quality\" value=\"high\"/>"));
        assertEquals("Spec B document\n", staged(sources.get(1).getInputFilename()));
        // Only REV1 has stamp info in this request, so the second source carries an empty uid
        // rather than none.
        assertEquals("", sources.get(1).getStampEnabledForItemRevUid());
        SystemStampInfoRndrType stamp = render.getBusinessData().getStampInfoList().getSystemStampInfo().get(0);
        assertEquals("REV1", stamp.getStampEnabledForItemRevUid());
        assertEquals("stamp layout\n", Files.readString(new File(stamp.getMDSFile().getNamedRefFilePath()).toPath()));
        assertEquals("logo\n", Files.readString(new File(stamp.getLogoFile().get(0).getNamedRefFilePath()).toPath()));
    }

    @Test
    public void rendersWithoutStampInfoWhenTheRequestHasNone() throws Exception
    {
        open("render.xml");
        // With no data file keys on the request, no stamp info is staged, and no StampInfoList
        // element is written.
        Server.get("REQ1").setValues("dataFilesKeys");

        prepare("REQ1");

        DMRender render = renderTask();
        assertNull(render.getBusinessData().getStampInfoList());
        assertEquals("", sources(render).get(0).getStampEnabledForItemRevUid());
        assertFalse(new File(staging, "stamp_MDS1.mds").exists());
    }

    @Test
    public void rendersOnDemandFromTheInputXml() throws Exception
    {
        open("render.xml");
        assertEquals("rendermgt_input.xml", prepare("REQ2").getTaskFile());

        DMRender render = renderTask();
        assertEquals(OperationRndrType.DM_RENDER_ON_DEMAND, render.getOperation());
        TranslateSourceRndrType source = sources(render).get(0);
        // In the on-demand path, the source dataset's uid is joined to the staged input file name
        // after an underscore.
        assertEquals("spec-a_DS1.docx", source.getInputFilename());
        assertEquals("Spec A document\n", Files.readString(new File(source.getSrcDsNamedRefFilePath()).toPath()));
        assertTrue(source.getDownloadSuccess());
        assertEquals("REV1", source.getStampEnabledForItemRevUid());
    }

    @Test
    public void stagesTheUpdateDocFilesAndWritesTheirTaskXml() throws Exception
    {
        open("updatedoc.xml");
        assertEquals("UpdateDocTask.xml", prepare("REQ1").getTaskFile());

        File file = new File(staging, "updatedoc/DS1/spec-a.docx");
        assertEquals("Spec A document\n", Files.readString(file.toPath()));
        String xml = staged("UpdateDocTask.xml");
        assertTrue(xml, xml.contains("<FilePath>" + file.getPath() + "</FilePath>"));
        assertTrue(xml, xml.contains("<Item name=\"000101\" uid=\"ITEM1\">"));
        // The dataset's document properties are taken over from the data file into the task XML.
        assertTrue(xml, xml.contains("<Properties name=\"Title\" value=\"Spec A\"/>"));
    }

    @Test
    public void failsAnUpdateDocWithoutItsDataFile() throws Exception
    {
        open("updatedoc.xml");
        // Gives the request only a key that matches no update-doc data file, so preparation must
        // fail.
        Server.get("REQ1").setValues("dataFilesKeys", "other");
        try
        {
            prepare("REQ1");
            fail("no DMUpdateDocProp data file");
        }
        catch (Exception e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("File not found for updatedoc."));
        }
    }

    @Test
    public void exchangesAttributesAtOnceAndReturnsAnEmptyTask() throws Exception
    {
        open("updatedoc.xml");
        TranslationTask task = prepare("REQ2");

        assertNull(task.getTaskFile());
        // A lexicographic comparison with "2025": any date string that begins with 2025 or a later
        // year is greater. For example, "2025-03-01…" is greater because it extends the prefix,
        // while "2024…" is less. The request's attribute exchange thus ran at once and touched
        // REV1.
        assertTrue(Server.get("REV1").getPropertyObject("last_mod_date").getStringValue().compareTo("2025") > 0);
    }

    @Test
    public void returnsAnEmptyTaskWithoutDMOperation() throws Exception
    {
        open("render.xml");
        assertNull(prepare("REQ3").getTaskFile());
        // A request without a DM operation stages nothing at all.
        assertEquals(0, staging.list().length);
    }

    @Test
    public void failsWithoutDispatcherServiceConfig() throws Exception
    {
        open("render.xml");
        // Removing the dispatcher service configuration makes preparation stop with an error
        // before anything is staged.
        Server.delete(Server.get("DSC1"));
        try
        {
            prepare("REQ1");
            fail("no dispatcher service config");
        }
        catch (Exception e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("No dispatcher service configuration is available."));
        }
    }

    @Test
    public void skipsAnUpToDateDerivedDatasetAndRetranslatesAnOutdatedOneUnderItsName() throws Exception
    {
        open("render.xml");
        ModelObject old = add("PDF1", "PDF", "Dataset", "object_name", "Old A", "dataset_type", "DT_PDF",
                "last_mod_date", "2023-01-01T00:00:00");
        ModelObject current = add("PDF2", "PDF", "Dataset", "object_name", "Current B", "dataset_type", "DT_PDF",
                "last_mod_date", "2024-02-01T00:00:00");
        // DS1's derived PDF dates from 2023 and DS2's from 2024. Only DS1 is translated again,
        // under the name of its existing derived dataset, while DS2's current one is related to
        // REV2 without a new translation.
        Server.relate(Server.get("DS1"), old, "DerivedFrom");
        Server.relate(Server.get("DS2"), current, "DerivedFrom");

        prepare("REQ1");

        List<TranslateSourceRndrType> sources = sources(renderTask());
        assertEquals(1, sources.size());
        assertEquals("DS1", sources.get(0).getSourceDatasetUid());
        assertEquals("Old A", sources.get(0).getDerivedDatasetName());
        assertEquals(1, Server.findRelations(Server.get("REV2"), current, "IMAN_Rendering").size());
        // The bypass flag is back to false once preparation has finished.
        assertEquals("false", Server.getSession().getStoredValue("bypassFlag"));
    }

    @Test
    public void followsTheSpecialRenderControlTableAndTheIrdcNamingRule() throws Exception
    {
        open("render.xml");
        // A render control row that the IRDC references. Its "*A" input file filter leaves DS1 as
        // the only source, and it asks for the source to be deleted after translation.
        add("RC1", "IRDCRender", null, "der_ds_name", "DT_PDF", "der_input_ds", "DT_DOCX", "input_filenames", "*A",
                "when_to_translate", "always", "delete_after_translate", "true", "input_ds_relation", "REL_SPEC",
                "derived_from_ds_relation", "REL_DERIVED");
        // The naming rule takes num_chars characters of object_name, starting at starting_char and
        // counting from 1, after the fixed text. For "Spec A", position 6 is "A", so the derived
        // name becomes "PDF-A".
        add("NAME1", "IRDCDerNaming", null, "der_ds_name", "DT_PDF", "text_for_name", "PDF-", "attr_for_name", "object_name",
                "starting_char", "6", "num_chars", "1");
        ModelObject irdc = Server.get("IRDC1");
        irdc.setReferences("render_objs", Server.get("RC1"));
        irdc.setReferences("irdc_der_naming", Server.get("NAME1"));

        prepare("REQ1");

        List<TranslateSourceRndrType> sources = sources(renderTask());
        assertEquals(1, sources.size());
        assertEquals("DS1", sources.get(0).getSourceDatasetUid());
        assertTrue(sources.get(0).isDelSrcAfterTrans());
        assertEquals("PDF-A", sources.get(0).getDerivedDatasetName());
    }
}
