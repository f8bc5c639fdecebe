// Stand-in for the PLM server: an in-memory store of model objects by uid, loaded from a plain XML
// data file and saved back to it; file contents live in the volume folder beside the data file.
package com.teamcenter.soa.client.model;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Server
{
    private static final Map<String, ModelObject> objects = new LinkedHashMap<String, ModelObject>();
    private static File dataFile;
    private static int lastUid;

    private Server()
    {
    }

    /** Empties the store and loads the data file when it exists; the volume is the folder "volume" beside it. */
    public static synchronized void open(File file) throws Exception
    {
        objects.clear();
        lastUid = 0;
        dataFile = file.getAbsoluteFile();
        if (!dataFile.exists())
            return;
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dataFile);
        NodeList objectNodes = document.getDocumentElement().getElementsByTagName("object");
        for (int i = 0; i < objectNodes.getLength(); i++)
        {
            Element objectNode = (Element) objectNodes.item(i);
            String className = objectNode.getAttribute("class");
            ModelObject object = add(objectNode.getAttribute("uid"), objectNode.getAttribute("type"),
                    className.isEmpty() ? null : className);
            NodeList propertyNodes = objectNode.getElementsByTagName("property");
            for (int j = 0; j < propertyNodes.getLength(); j++)
            {
                Element propertyNode = (Element) propertyNodes.item(j);
                List<String> values = new ArrayList<String>();
                boolean reference = false;
                for (Node child = propertyNode.getFirstChild(); child != null; child = child.getNextSibling())
                {
                    if (child instanceof Element)
                    {
                        reference = child.getNodeName().equals("ref");
                        values.add(child.getTextContent());
                    }
                }
                String name = propertyNode.getAttribute("name");
                object.properties.put(name, new Property(name, reference, values));
            }
        }
    }

    /** Writes the store back to the data file it was opened from. */
    public static synchronized void save() throws Exception
    {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("server");
        document.appendChild(root);
        for (ModelObject object : objects.values())
        {
            Element objectNode = document.createElement("object");
            objectNode.setAttribute("uid", object.getUid());
            objectNode.setAttribute("type", object.getTypeObject().getName());
            if (!object.getTypeObject().getClassName().equals(object.getTypeObject().getName()))
                objectNode.setAttribute("class", object.getTypeObject().getClassName());
            for (Property property : object.properties.values())
            {
                Element propertyNode = document.createElement("property");
                propertyNode.setAttribute("name", property.getName());
                for (String value : property.getValues())
                {
                    Element valueNode = document.createElement(property.isReference() ? "ref" : "value");
                    valueNode.setTextContent(value);
                    propertyNode.appendChild(valueNode);
                }
                objectNode.appendChild(propertyNode);
            }
            root.appendChild(objectNode);
        }
        javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(dataFile));
    }

    /**
     * The session's own object (uid SESSION): its property "user" names the logged-in user, and it
     * holds the session state the services set. Made when the data file has none.
     */
    public static synchronized ModelObject getSession()
    {
        ModelObject session = objects.get("SESSION");
        return session != null ? session : add("SESSION", "Session", null);
    }

    /** The folder that holds the contents of the ImanFile objects. */
    public static File getVolume()
    {
        return new File(dataFile.getParentFile(), "volume");
    }

    /** The ordinary file that holds an ImanFile's content. */
    public static File getVolumeFile(ModelObject imanFile)
    {
        return new File(getVolume(), imanFile.getUid());
    }

    /** Copies an ordinary file into the volume as a new ImanFile, with its name and size. */
    public static ModelObject upload(File file) throws IOException
    {
        ModelObject imanFile = create("ImanFile", null);
        imanFile.setValues("original_file_name", file.getName());
        imanFile.setValues("file_size", String.valueOf(file.length()));
        getVolume().mkdirs();
        Files.copy(file.toPath(), getVolumeFile(imanFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return imanFile;
    }

    /** Whether the object is in the store; false for null. */
    public static synchronized boolean holds(ModelObject object)
    {
        return object != null && objects.containsKey(object.getUid());
    }

    public static synchronized ModelObject get(String uid)
    {
        return uid == null ? null : objects.get(uid);
    }

    public static synchronized List<ModelObject> getObjects()
    {
        return new ArrayList<ModelObject>(objects.values());
    }

    /**
     * Puts a new object in the store. Its Java class is the strong class named by className (the
     * type name when className is null), or the plain ModelObject when there is none.
     */
    public static synchronized ModelObject add(String uid, String typeName, String className)
    {
        String objectClass = className == null ? typeName : className;
        ModelObject object;
        try
        {
            object = (ModelObject) Class.forName("com.teamcenter.soa.client.model.strong." + objectClass)
                    .getDeclaredConstructor().newInstance();
        }
        catch (ClassNotFoundException e)
        {
            object = new ModelObject();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        object.init(uid, typeName, objectClass);
        objects.put(uid, object);
        return object;
    }

    /**
     * Creates an object with a new uid (one that no object and no volume file has, as data files
     * may share a volume), stamped with its creation and modification dates.
     */
    public static synchronized ModelObject create(String typeName, String className)
    {
        String uid;
        do
        {
            uid = "U" + (++lastUid);
        }
        while (objects.containsKey(uid) || new File(getVolume(), uid).exists());
        ModelObject object = add(uid, typeName, className);
        Calendar now = Calendar.getInstance();
        object.setDate("creation_date", now);
        object.setDate("last_mod_date", now);
        return object;
    }

    /** Removes an object, the relations it takes part in and every reference to it. */
    public static synchronized void delete(ModelObject object)
    {
        objects.remove(object.getUid());
        for (ModelObject relation : findRelations(null, null, null))
        {
            if (object.getUid().equals(relation.properties.get("primary_object").getStringValue())
                    || object.getUid().equals(relation.properties.get("secondary_object").getStringValue()))
                objects.remove(relation.getUid());
        }
        for (ModelObject other : objects.values())
        {
            for (Property property : new ArrayList<Property>(other.properties.values()))
            {
                if (property.isReference() && property.getValues().contains(object.getUid()))
                {
                    List<String> uids = new ArrayList<String>(property.getValues());
                    uids.remove(object.getUid());
                    other.properties.put(property.getName(), new Property(property.getName(), true, uids));
                }
            }
        }
    }

    /** Creates an ImanRelation between two objects; its type name is the relation type. */
    public static ModelObject relate(ModelObject primary, ModelObject secondary, String relationType)
    {
        ModelObject relation = create(relationType, "ImanRelation");
        relation.setReferences("primary_object", primary);
        relation.setReferences("secondary_object", secondary);
        return relation;
    }

    /** The ImanRelation objects that match; a null argument matches any. */
    public static synchronized List<ModelObject> findRelations(ModelObject primary, ModelObject secondary, String relationType)
    {
        List<ModelObject> found = new ArrayList<ModelObject>();
        for (ModelObject relation : objects.values())
        {
            if (!"ImanRelation".equals(relation.getTypeObject().getClassName()))
                continue;
            if (primary != null && !primary.getUid().equals(relation.properties.get("primary_object").getStringValue()))
                continue;
            if (secondary != null && !secondary.getUid().equals(relation.properties.get("secondary_object").getStringValue()))
                continue;
            if (relationType != null && !relationType.equals(relation.getTypeObject().getName()))
                continue;
            found.add(relation);
        }
        return found;
    }
}
