/*
 * Tests TaskPrep.prepareTask. The method reads the request's CMPublish data file, downloads the
 * composed zip dataset, and unpacks it into a publish folder under the staging location. It then
 * hands that folder to a publisher class named in the XML. Fixtures are built on a file-backed
 * Server from ImanFile objects whose volume files hold the bytes, Zip datasets referencing them,
 * and the request's dataFiles keyed CMPublish and CMKeyValueArgs. The Publisher stub records the
 * folder it was given, so tests can tell whether and where the publisher ran.
 */
package com.teamcenter.dc.contmgmtpublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.contmgmtpublish.util.publish.ServerPublishMethod;
import com.teamcenter.ets.util.DataSetHelper;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.translationservice.task.TranslationTask;
import com.teamcenter.tstk.util.log.TaskLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TaskPrepTest
{
    /** A publisher that notes the folder it prepared. */
    public static class Publisher implements ServerPublishMethod
    {
        /**
         * Static because the publisher is named only by class name in the request XML, so the test
         * never holds the instance; setUp resets it to null.
         */
        static File prepared;

        public int prepare(File workDir)
        {
            prepared = workDir;
            return 0;
        }
    }

    /**
     * The first test expects the DISPATCHER-WILL-CHANGE marker in the data path attribute to be
     * replaced by the publish folder path plus a trailing separator.
     */
    private static final String COMPOSED_XML = "<manual><data path=\"DISPATCHER-WILL-CHANGE\"/></manual>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File staging;
    private File publish;
    private ModelObject request;

    @Before
    public void setUp() throws Exception
    {
        Server.open(new File(folder.getRoot(), "data.xml"));
        // The volume folder must exist first, because Files.write in file() does not create parent
        // directories.
        Server.getVolume().mkdirs();
        staging = folder.newFolder("staging");
        // Only the path is built here; the tests expect TaskPrep to create this folder under
        // staging.
        publish = new File(staging, "publish");
        request = Server.add("REQ", "DispatcherRequest", null);
        Publisher.prepared = null;
    }

    /**
     * Arguments alternate name and content, and an odd count throws
     * ArrayIndexOutOfBoundsException. ISO-8859-1 maps each byte 0 to 255 to one char, so a nested
     * zip passed as a String round-trips byte for byte.
     */
    private static byte[] zip(String... namesAndContents) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes))
        {
            for (int i = 0; i < namesAndContents.length; i += 2)
            {
                zip.putNextEntry(new ZipEntry(namesAndContents[i]));
                zip.write(namesAndContents[i + 1].getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        // The bytes are read only after try-with-resources closes the stream, which writes the
        // zip's central directory.
        return bytes.toByteArray();
    }

    private ModelObject file(String uid, String name, byte[] content) throws Exception
    {
        ModelObject file = Server.add(uid, "ImanFile", null);
        file.setValues("original_file_name", name);
        Files.write(Server.getVolumeFile(file).toPath(), content);
        return file;
    }

    private void dataset(String uid, String namedRef, String fileName, byte[] content) throws Exception
    {
        ModelObject dataset = Server.add(uid, "Zip", "Dataset");
        dataset.setValues("ref_names", namedRef);
        // The referenced file gets the dataset uid plus F, e.g. ZIPDS gives ZIPDSF, so two
        // datasets never share a file uid.
        dataset.setReferences("ref_list", file(uid + "F", fileName, content));
    }

    /** The request's CMPublish file naming the composed zip dataset ZIPDS, the composed XML and the publisher. */
    private void request(String composedXml, String toolXml, String filterXml) throws Exception
    {
        // The composed file name, tool XML and optional filter element are spliced in as raw XML.
        String publishXml = "<PublishRoot><PublishInputData><ComposedZipDataset uid=\"ZIPDS\" namedRef=\"ZIPFILE\"/>"
                + "<ComposedXMLFileName>" + composedXml + "</ComposedXMLFileName>" + filterXml
                + "</PublishInputData><PublishTool>" + toolXml + "</PublishTool></PublishRoot>";
        // Keys and files are parallel lists: CMPublish goes with PUBXML (cmpublish.xml), which
        // prepareTask returns as the task file, and CMKeyValueArgs goes with ARGS.
        request.setValues("dataFilesKeys", "CMPublish", "CMKeyValueArgs");
        request.setReferences("dataFiles", file("PUBXML", "cmpublish.xml", publishXml.getBytes()),
                file("ARGS", "args.xml", "<args/>".getBytes()));
    }

    private TranslationTask prepare() throws Exception
    {
        TaskPrep taskPrep = new TaskPrep();
        taskPrep.request = request;
        taskPrep.stagingLoc = staging.getPath();
        taskPrep.m_zTaskLogger = new TaskLogger("test");
        // The DataSetHelper shares the task's logger.
        taskPrep.dsHlpr = new DataSetHelper(taskPrep.m_zTaskLogger);
        return taskPrep.prepareTask();
    }

    private String read(String path) throws Exception
    {
        return Files.readString(new File(publish, path).toPath());
    }

    @Test
    public void preparesComposedDocumentForThePublisher() throws Exception
    {
        // The outer zip holds manual.xml and two nested zips whose names are a prefix plus the
        // composed base name "manual".
        dataset("ZIPDS", "ZIPFILE", "manual.zip", zip("manual.xml", COMPOSED_XML,
                "stylesheets_manual.zip", new String(zip("style.xsl", "<xsl/>"), StandardCharsets.ISO_8859_1),
                "graphics_manual.zip", new String(zip("pump.svg", "<svg/>"), StandardCharsets.ISO_8859_1)));
        dataset("FILTER", "DitaFilter", "filter.ditaval", "<val/>".getBytes());
        // With GraphicSubDirectory set to graphics, pump.svg is expected in publish/graphics,
        // while the stylesheet lands at the top level.
        request("manual.xml", "<ToolActivation>" + Publisher.class.getName() + "</ToolActivation>"
                + "<GraphicSubDirectory>graphics</GraphicSubDirectory>",
                "<DitaPublishFilter uid=\"FILTER\" namedRef=\"DitaFilter\"/>");

        TranslationTask task = prepare();

        assertEquals("cmpublish.xml", task.getTaskFile());
        assertEquals("<manual><data path=\"" + publish.getPath() + File.separator + "\"/></manual>", read("manual.xml"));
        assertEquals("<xsl/>", read("style.xsl"));
        assertEquals("<svg/>", read("graphics/pump.svg"));
        assertEquals("<val/>", read("filter.ditaval"));
        // Both the downloaded outer zip and the expanded graphics zip are expected to be removed
        // from the publish folder.
        assertFalse(new File(publish, "manual.zip").exists());
        assertFalse(new File(publish, "graphics_manual.zip").exists());
        assertEquals(publish, Publisher.prepared);
    }

    @Test
    public void leavesComposedXmlWithoutRuntimePathAndGraphicsWithoutSubDirectoryInPlace() throws Exception
    {
        // There is no path marker and no GraphicSubDirectory, so book.xml is expected unchanged
        // and pump.svg at the top of publish.
        dataset("ZIPDS", "ZIPFILE", "book.zip", zip("book.xml", "<book/>",
                "graphics_book.zip", new String(zip("pump.svg", "<svg/>"), StandardCharsets.ISO_8859_1)));
        request("book.xml", "<ToolActivation>" + Publisher.class.getName() + "</ToolActivation>", "");

        assertEquals("cmpublish.xml", prepare().getTaskFile());
        assertEquals("<book/>", read("book.xml"));
        assertEquals("<svg/>", read("pump.svg"));
        assertEquals(publish, Publisher.prepared);
    }

    @Test
    public void failsWithoutComposedXmlOrPublisher() throws Exception
    {
        dataset("ZIPDS", "ZIPFILE", "manual.zip", zip("manual.xml", COMPOSED_XML));
        // The zip holds manual.xml but the request names other.xml.
        request("other.xml", "<ToolActivation>" + Publisher.class.getName() + "</ToolActivation>", "");
        assertFails("Composed XML file  not found.");
        // The publisher must not run when the composed XML is missing.
        assertNull(Publisher.prepared);

        // This case uses a class the tests expect to be rejected as a publisher.
        request("manual.xml", "<ToolActivation>" + PublishUtility.class.getName() + "</ToolActivation>", "");
        assertFails(PublishUtility.class.getName() + " is not a publish method class.");
    }

    private void assertFails(String message) throws Exception
    {
        try
        {
            prepare();
            fail("prepared");
        }
        catch (Exception e)
        {
            // endsWith allows any prefix on the message. The actual message is the assertion text,
            // so a mismatch shows what was thrown.
            assertTrue(e.getMessage(), e.getMessage().endsWith(message));
        }
    }
}
