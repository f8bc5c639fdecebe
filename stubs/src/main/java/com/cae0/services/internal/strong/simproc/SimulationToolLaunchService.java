// Stand-in for the server's simulation tool launch service: the plainest import of a launch's output files into the in-memory server.
package com.cae0.services.internal.strong.simproc;

import com.cae0.services.strong.simproc._2016_05.SimulationToolLaunch.ImportConfigRuntimeOverrideInfo2;
import com.teamcenter.ets.soa.TeamcenterServerProxy;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.CAEItemRevision;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SimulationToolLaunchService
{
    /** The error code of an import that finds no output file. */
    public static final int UNABLE_TO_FIND_FILE = 206806;

    public static SimulationToolLaunchService getService(Connection connection)
    {
        return new SimulationToolLaunchService();
    }

    /**
     * Imports the files of the staging folder whose names match the tool's output patterns (its
     * property cae0OutputConfig, globs such as *.dat). With itemCreationSetting "true" a new item
     * (named by the first output name) and its revision A receive them, otherwise the input
     * object does. Each file becomes a Dataset holding it (in the session's volume), or a
     * "Web Link" to it when datasetCreationSetting is "false", attached by TC_Attaches. The
     * created objects are written to createdObjectsFile: ItemID (with ItemKey and RevID),
     * DatasetName and WebLinkName elements, whose attribute type is the object's type, and
     * ImportedFile/ImportedFilePath or WebLinkFile/WebLinkFilePath per file. Auto-process options
     * are not acted on. No matching file is partial error 206806.
     */
    public ServiceData importSimulationToolLaunchOutputs(CAEItemRevision tool, String stagingDir, ModelObject input,
            String createdObjectsFile, ImportConfigRuntimeOverrideInfo2 config, String jobId) throws Exception
    {
        ServiceData serviceData = new ServiceData();
        Document created = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        created.appendChild(created.createElement("DefaultInfo"));
        List<File> outputs = new ArrayList<File>();
        if (!Server.holds(tool) || !Server.holds(input))
            serviceData.addPartialError(input, 1, "The tool or the input object of job " + jobId + " is not on the server.");
        else
        {
            File[] files = new File(stagingDir).listFiles();
            for (String pattern : tool.getPropertyObject("cae0OutputConfig").getStringArrayValue())
            {
                PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
                for (File file : files == null ? new File[0] : files)
                    if (file.isFile() && matcher.matches(file.toPath().getFileName()) && !outputs.contains(file))
                        outputs.add(file);
            }
            if (outputs.isEmpty())
                serviceData.addPartialError(input, UNABLE_TO_FIND_FILE, "No file in " + stagingDir + " matches the output names of the tool.");
        }
        ModelObject target = input;
        if (!outputs.isEmpty() && "true".equalsIgnoreCase(config.itemCreationSetting))
        {
            ModelObject item = Server.create("Item", null);
            target = Server.create("ItemRevision", null);
            String name = config.outputNamePatterns != null && config.outputNamePatterns.length > 0
                    ? config.outputNamePatterns[0] : tool.getStoredValue("object_name");
            item.setValues("item_id", item.getUid());
            item.setValues("object_name", name);
            item.setReferences("revision_list", target);
            target.setValues("item_revision_id", "A");
            target.setValues("object_name", name);
            target.setReferences("items_tag", item);
            add(created, "ItemID", "Item", item.getUid());
            add(created, "ItemKey", null, "item_id=" + item.getUid());
            add(created, "RevID", null, "A");
        }
        for (File output : outputs)
        {
            boolean webLink = "false".equalsIgnoreCase(config.datasetCreationSetting);
            ModelObject object = Server.create(webLink ? "Web Link" : "Dataset", null);
            object.setValues("object_name", output.getName());
            if (webLink)
                object.setValues("url", output.toURI().toString());
            else
            {
                ModelObject file = Server.upload(output);
                file.setReferences("volume_tag", TeamcenterServerProxy.getInstance().getSessionVol());
                object.setValues("ref_names", "File");
                object.setReferences("ref_list", file);
            }
            Server.relate(target, object, "TC_Attaches");
            add(created, webLink ? "WebLinkName" : "DatasetName", object.getTypeObject().getName(), output.getName());
            Element file = add(created, webLink ? "WebLinkFile" : "ImportedFile", null, null);
            file.appendChild(created.createElement(webLink ? "WebLinkFilePath" : "ImportedFilePath")).setTextContent(output.getPath());
            serviceData.addPlainObject(object);
        }
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(created), new StreamResult(new File(createdObjectsFile)));
        return serviceData;
    }

    private static Element add(Document document, String tag, String type, String text)
    {
        Element element = (Element) document.getDocumentElement().appendChild(document.createElement(tag));
        if (type != null)
            element.setAttribute("type", type);
        if (text != null)
            element.setTextContent(text);
        return element;
    }
}
