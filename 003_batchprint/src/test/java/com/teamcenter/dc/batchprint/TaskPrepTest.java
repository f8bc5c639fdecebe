/*
 * Exercises TaskPrep.prepareTask against the in-memory Server. Each test builds a
 * DispatcherRequest whose argument pairs and DMPrint data file name datasets by uid. It then runs
 * the preparation into a temporary staging folder and checks the staged copies and the
 * batchprint_input.xml that gets written. setUp opens a fresh data file for each test and must run
 * before the helpers, because dataset and printXml add objects to that server and write file
 * contents into its volume.
 */
package com.teamcenter.dc.batchprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.ets.util.DataSetHelper;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.translationservice.task.TranslationTask;
import com.teamcenter.tstk.util.log.TaskLogger;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TaskPrepTest
{
    /**
     * TemporaryFolder gives each test its own root, so the data file, the volume and the staging
     * folder never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File staging;
    /**
     * The shared request; setUp fills its arguments, and printXml or a test adds its data files.
     */
    private ModelObject request;

    @Before
    public void setUp() throws Exception
    {
        Server.open(new File(folder.getRoot(), "data.xml"));
        // The volume folder is created up front because the helpers write file contents to paths
        // obtained from Server.getVolumeFile.
        Server.getVolume().mkdirs();
        staging = folder.newFolder("staging");
        request = Server.add("REQ", "DispatcherRequest", null);
        // argumentKeys and argumentData are parallel arrays: PrinterName→office, DMPrint→ignored,
        // Copies→2. The main test expects only the first and third as printArg entries and no
        // "DMPrint" anywhere in the XML.
        request.setValues("argumentKeys", "PrinterName", "DMPrint", "Copies");
        request.setValues("argumentData", "office", "ignored", "2");
        request.setValues("serviceName", "batchprint");
        request.setValues("providerName", "EXAMPLE");
    }

    /**
     * Adds an ImanFile with uid "<uid>F", the given original name and the content "content of
     * <uid>", then a PDF Dataset named by the uid that references it under PDF_Reference; the
     * content lets a test tell which dataset a staged copy came from.
     */
    private void dataset(String uid, String fileName) throws Exception
    {
        ModelObject file = Server.add(uid + "F", "ImanFile", null);
        file.setValues("original_file_name", fileName);
        Files.writeString(Server.getVolumeFile(file).toPath(), "content of " + uid);
        ModelObject dataset = Server.add(uid, "PDF", "Dataset");
        dataset.setValues("object_name", uid);
        dataset.setValues("ref_names", "PDF_Reference");
        dataset.setReferences("ref_list", file);
    }

    private void printXml(String xml) throws Exception
    {
        // The fixed uid PRINTXML means this helper is called at most once per test.
        ModelObject file = Server.add("PRINTXML", "ImanFile", null);
        file.setValues("original_file_name", "dmprint.xml");
        Files.writeString(Server.getVolumeFile(file).toPath(), xml);
        // Key DMPrint is what prepareTask looks for among the data files;
        // failsWithoutDMPrintDataFile uses another key and expects a failure.
        request.setValues("dataFilesKeys", "DMPrint");
        request.setReferences("dataFiles", file);
    }

    private TranslationTask prepare() throws Exception
    {
        TaskPrep taskPrep = new TaskPrep();
        // The fields are set in the host's order; m_zTaskLogger must be assigned before the
        // DataSetHelper is built from it.
        taskPrep.request = request;
        taskPrep.stagingLoc = staging.getPath();
        taskPrep.m_zTaskLogger = new TaskLogger("test");
        taskPrep.dsHlpr = new DataSetHelper(taskPrep.m_zTaskLogger);
        return taskPrep.prepareTask();
    }

    private String stagedTaskXml() throws Exception
    {
        // Throws if prepareTask wrote no task file, so call it only in tests that expect one.
        return Files.readString(new File(staging, "batchprint_input.xml").toPath());
    }

    @Test
    public void preparesBatchPrintOfDatasetsWithMetadataStampsAndLogos() throws Exception
    {
        dataset("DS1", "spec.pdf");
        // Both datasets share spec.pdf to force a name clash: the first keeps the name, and the
        // second is staged as spec_DS2.pdf, with its dataset uid inserted before the extension.
        dataset("DS2", "spec.pdf");
        dataset("MDS0", "default.mds");
        dataset("MDS1", "rev1.mds");
        dataset("LOGO1", "logo.png");
        // REV1 holds DS1 plus a stamp with a system stamp, an MDS and a logo; REV2 holds only DS2;
        // the metadata adds a watermark and a default MDS.
        printXml("<DMPrint>\n <MetaData>\n  <WaterMark text=\"DRAFT\"/>\n  <DefaultMdsDataset uid=\"MDS0\"/>\n </MetaData>\n"
                + " <ItemRev uid=\"REV1\">\n  <Dataset uid=\"DS1\"/>\n  <Stamp>\n   <SystemStamp text=\"Released\"/>\n"
                + "   <MDSDataset uid=\"MDS1\"/>\n   <LogoDataset uid=\"LOGO1\" ID=\"L1\"/>\n  </Stamp>\n </ItemRev>\n"
                + " <ItemRev uid=\"REV2\"><Dataset uid=\"DS2\"/></ItemRev>\n</DMPrint>");

        TranslationTask task = prepare();

        assertEquals("batchprint_input.xml", task.getTaskFile());
        assertEquals("content of DS1", Files.readString(new File(staging, "spec.pdf").toPath()));
        assertEquals("content of DS2", Files.readString(new File(staging, "spec_DS2.pdf").toPath()));
        String xml = stagedTaskXml();
        assertTrue(xml, xml.contains("<printArg key=\"PrinterName\" value=\"office\"/>"));
        assertTrue(xml, xml.contains("<printArg key=\"Copies\" value=\"2\"/>"));
        assertFalse(xml, xml.contains("DMPrint"));
        assertTrue(xml, xml.contains("<metaData key=\"WaterMark\" value=\"DRAFT\"/>"));
        // Per-revision stamp keys join the tag and the revision uid: SystemStamp + REV1 gives
        // SystemStampREV1.
        assertTrue(xml, xml.contains("<metaData key=\"SystemStampREV1\" value=\"Released\"/>"));
        assertTrue(xml, xml.contains("<printFileList><printFile file=\"spec.pdf\" uid=\"REV1\"/>"
                + "<printFile file=\"spec_DS2.pdf\" uid=\"REV2\"/></printFileList>"));
        // The default MDS is listed first under the fixed uid "defaultmds", ahead of the
        // per-revision MDS files.
        assertTrue(xml, xml.contains("<MDSFileList><MDSFile file=\"default.mds\" uid=\"defaultmds\"/>"
                + "<MDSFile file=\"rev1.mds\" uid=\"REV1\"/></MDSFileList>"));
        assertTrue(xml, xml.contains("<LogoFileList><LogoFile ID=\"L1\" file=\"logo.png\" uid=\"REV1\"/></LogoFileList>"));
    }

    @Test
    public void failsWithoutDMPrintDataFile() throws Exception
    {
        // A data file under key DMStampInfo only, so no DMPrint XML can be found.
        ModelObject other = Server.add("OTHER", "ImanFile", null);
        request.setValues("dataFilesKeys", "DMStampInfo");
        request.setReferences("dataFiles", other);
        try
        {
            prepare();
            fail("no DMPrint file");
        }
        catch (Exception e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Could not get the XML file."));
        }
        // The failure comes before any task file is written.
        assertFalse(new File(staging, "batchprint_input.xml").exists());
    }

    @Test
    public void returnsEmptyTaskWhenNoDatasetIsNamed() throws Exception
    {
        // Metadata but no ItemRev or Dataset: the returned task has a null task file and nothing
        // is staged.
        printXml("<DMPrint><MetaData><WaterMark text=\"DRAFT\"/></MetaData></DMPrint>");

        assertNull(prepare().getTaskFile());
        assertFalse(new File(staging, "batchprint_input.xml").exists());
    }

    @Test
    public void sanitizesStagedNamesAndSkipsDatasetsWithoutFiles() throws Exception
    {
        // The colon is expected to become an underscore in staged names, and the clash suffix
        // still applies, giving part_one.pdf and part_one_DS2.pdf.
        dataset("DS1", "part:one.pdf");
        dataset("DS2", "part:one.pdf");
        dataset("MDS1", "rev1.mds");
        // A dataset with no ref_list, plus a <Dataset/> with no uid in the XML below; both are
        // expected to be skipped, so DS1 is still REV1's only print file.
        Server.add("EMPTY", "PDF", "Dataset").setValues("object_name", "no files");
        printXml("<DMPrint><ItemRev uid=\"REV1\"><Dataset uid=\"EMPTY\"/><Dataset/><Dataset uid=\"DS1\"/>"
                + "<Stamp><MDSDataset uid=\"MDS1\"/></Stamp></ItemRev><ItemRev uid=\"REV2\"><Dataset uid=\"DS2\"/></ItemRev></DMPrint>");

        prepare();

        assertTrue(new File(staging, "part_one.pdf").exists());
        assertTrue(new File(staging, "part_one_DS2.pdf").exists());
        String xml = stagedTaskXml();
        assertTrue(xml, xml.contains("<printFileList><printFile file=\"part_one.pdf\" uid=\"REV1\"/>"
                + "<printFile file=\"part_one_DS2.pdf\" uid=\"REV2\"/></printFileList>"));
        assertTrue(xml, xml.contains("<MDSFileList><MDSFile file=\"rev1.mds\" uid=\"REV1\"/></MDSFileList>"));
    }

    @Test
    public void failsWhenStagingDirectoryIsMissing() throws Exception
    {
        // staging is still empty here, so delete succeeds and prepareTask meets a missing folder.
        staging.delete();
        try
        {
            prepare();
            fail("no staging directory");
        }
        catch (Exception e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("does not exist"));
        }
    }
}
