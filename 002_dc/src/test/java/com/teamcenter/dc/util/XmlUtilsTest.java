/*
 * Tests the XML helpers on files from the example volume. It parses a stamp info file, parses an
 * update-doc file and writes it back out, then checks how the parsers report a missing name or a
 * file whose root does not match.
 */
package com.teamcenter.dc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.dc.util.gensrc.DMStamp;
import com.teamcenter.dc.util.gensrc.DMUpdateDoc;
import com.teamcenter.dc.util.gensrc.ItemRevStmpType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlUtilsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Relative to the working directory. DCSTAMP and DCUPDATE are read straight from the volume,
     * without copying them first.
     */
    private static final String VOLUME = "../example/data/volume/";

    @Test
    public void readsTheStampInfoAndWritesBackTheWholeUpdateDoc() throws Exception
    {
        DMStamp stamp = StampInfoUtils.parseServerStampInfoXMLFile(VOLUME + "DCSTAMP");
        ItemRevStmpType itemRev = stamp.getBusinessData().getItem().get(0).getItemRev().get(0);
        assertEquals("REV1", itemRev.getUid());
        // The logo dataset's ID is parsed as an Integer, which is why the assertion compares it to
        // a boxed value.
        assertEquals(Integer.valueOf(1), itemRev.getSystemStampInfo().getLogoDataset().get(0).getID());
        assertEquals("MDS1", stamp.getBusinessData().getTcInfos().getDefaultMdsDataset().getUid());

        DMUpdateDoc updateDoc = UpdateDocUtils.parseUpdateDocXMLFile(VOLUME + "DCUPDATE");
        File written = new File(folder.getRoot(), "UpdateDocTask.xml");
        UpdateDocUtils.createUpdateDocXMLFile(updateDoc, written.getPath());
        String xml = Files.readString(written.toPath());
        // Only substrings are checked, so the test does not depend on indentation or on the XML
        // declaration. updateSuccess is false because the parsed source file says so.
        for (String part : new String[] { "<DMUpdateDoc version=\"1.0\">", "<Operation>DMUpdateDocProp</Operation>",
                "<Item name=\"000101\" uid=\"ITEM1\">", "<ItemRev name=\"Spec A\" uid=\"REV1\">",
                "<Dataset name=\"Spec A\" uid=\"DS1\" version=\"1\" namedRef=\"word\" updateSuccess=\"false\">",
                "<Properties name=\"Title\" value=\"Spec A\"/>", "<Properties name=\"Revision\" value=\"A\"/>" })
            assertTrue(xml, xml.contains(part));
    }

    @Test
    public void reportsFilesThatAreMissingOrHoldAnotherRoot() throws Exception
    {
        // An empty name makes the render parser return null, whereas a null name makes the
        // update-doc parser throw with its own message.
        assertNull(RenderUtils.parseRenderInfoTaskXMLFile(""));
        try
        {
            UpdateDocUtils.parseUpdateDocXMLFile(null);
            fail("no file name");
        }
        catch (Exception e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("No XML file name was given."));
        }
        try
        {
            // DCSTAMP holds a DMStamp root, so reading it as a render task fails, and the message
            // names the file.
            RenderUtils.parseRenderInfoTaskXMLFile(VOLUME + "DCSTAMP");
            fail("a DMStamp file is no render task");
        }
        catch (Exception e)
        {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Error while processing the XML file " + VOLUME + "DCSTAMP"));
        }
    }
}
