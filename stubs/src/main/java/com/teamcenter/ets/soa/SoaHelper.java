// Stand-in for the host's SOA helper: static calls answered by the in-memory server.
package com.teamcenter.ets.soa;

import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2007_01.DataManagement.VecStruct;
import com.teamcenter.services.strong.core._2007_06.DataManagement.DatasetTypeInfo;
import com.teamcenter.services.strong.core._2007_06.DataManagement.ReferenceInfo;
import com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter2;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.DatasetType;
import com.teamcenter.soa.client.model.strong.Group;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.Tool;
import com.teamcenter.soa.client.model.strong.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SoaHelper
{
    private static final Connection CONNECTION = new Connection();

    public static Connection getSoaConnection()
    {
        return CONNECTION;
    }

    public static ModelObject getModelObject(String uid)
    {
        return Server.get(uid);
    }

    /** Every property of the in-memory server is current, so there is nothing to refresh. */
    public static void refresh(ModelObject object)
    {
    }

    /** Every property of the in-memory server is loaded: the object is handed back as it is. */
    public static ModelObject getProperties(ModelObject object, String... propertyNames)
    {
        return object;
    }

    /** The user the session's object names. */
    public static User getLoggedInUser()
    {
        return (User) Server.get(Server.getSession().getStoredValue("user"));
    }

    public static ServiceData setProperties(ModelObject[] objects, Map<String, VecStruct> values)
    {
        return DataManagementService.getService(CONNECTION).setProperties(objects, values);
    }

    /** The server's objects of those uids, in order; null for a uid the server has not. */
    public static ModelObject[] getModelObject(String[] uids)
    {
        ModelObject[] objects = new ModelObject[uids.length];
        for (int i = 0; i < uids.length; i++)
            objects[i] = Server.get(uids[i]);
        return objects;
    }

    /** The values of the store's Preference object of that name, or null when there is none. */
    public static String[] getPreference(String name) throws Exception
    {
        for (ModelObject object : Server.getObjects())
            if (object.getTypeObject().getName().equals("Preference") && name.equals(object.getStoredValue("name")))
                return object.getPropertyObject("values").getStringArrayValue();
        return null;
    }

    /**
     * The secondary objects of the primary, by the relations a filter allows: an empty relation
     * name allows any relation, empty type names allow any type or class.
     */
    public static ModelObject[] getChildrenPrimary(ModelObject primary, RelationAndTypesFilter2[] filters) throws Exception
    {
        List<ModelObject> children = new ArrayList<ModelObject>();
        for (RelationAndTypesFilter2 filter : filters)
        {
            String relation = filter.relationName == null || filter.relationName.isEmpty() ? null : filter.relationName;
            List<String> types = filter.objectTypeNames == null ? null : Arrays.asList(filter.objectTypeNames);
            for (ModelObject found : Server.findRelations(primary, null, relation))
            {
                ModelObject child = found.getPropertyObject("secondary_object").getModelObjectValue();
                if (child != null && !children.contains(child) && (types == null || types.isEmpty()
                        || types.contains(child.getTypeObject().getName()) || types.contains(child.getTypeObject().getClassName())))
                    children.add(child);
            }
        }
        return children.toArray(new ModelObject[0]);
    }

    /**
     * The store's DatasetType objects of that name, each with its named references: the parallel
     * properties reference_names and file_extensions (such as *.pdf).
     */
    public static DatasetTypeInfo[] getDatasetTypeInfo(String typeName) throws Exception
    {
        List<DatasetTypeInfo> infos = new ArrayList<DatasetTypeInfo>();
        for (ModelObject object : Server.getObjects())
        {
            if (!(object instanceof DatasetType) || !typeName.equals(((DatasetType) object).get_datasettype_name()))
                continue;
            DatasetTypeInfo info = new DatasetTypeInfo();
            info.tag = (DatasetType) object;
            String[] names = object.getPropertyObject("reference_names").getStringArrayValue();
            String[] extensions = object.getPropertyObject("file_extensions").getStringArrayValue();
            info.refInfos = new ReferenceInfo[Math.min(names.length, extensions.length)];
            for (int i = 0; i < info.refInfos.length; i++)
            {
                info.refInfos[i] = new ReferenceInfo();
                info.refInfos[i].referenceName = names[i];
                info.refInfos[i].fileExtension = extensions[i];
            }
            infos.add(info);
        }
        return infos.toArray(new DatasetTypeInfo[0]);
    }

    /** Relates the secondary object to the primary one by the relation type. */
    public static ModelObject createRelation(ModelObject primary, String relationType, ModelObject secondary) throws Exception
    {
        onServer(primary, secondary);
        return Server.relate(primary, secondary, relationType);
    }

    /** Deletes the relations of that type between the two objects; an error when there is none. */
    public static void deleteRelation(ModelObject primary, String relationType, ModelObject secondary) throws Exception
    {
        onServer(primary, secondary);
        List<ModelObject> relations = Server.findRelations(primary, secondary, relationType);
        if (relations.isEmpty())
            throw new Exception("No " + relationType + " relation from " + primary.getUid() + " to " + secondary.getUid() + ".");
        for (ModelObject relation : relations)
            Server.delete(relation);
    }

    public static void delete(ModelObject[] objects) throws Exception
    {
        onServer(objects);
        for (ModelObject object : objects)
            Server.delete(object);
    }

    public static void changeOwner(ModelObject object, User user, Group group) throws Exception
    {
        onServer(object, user, group);
        object.setReferences("owning_user", user);
        object.setReferences("owning_group", group);
    }

    /**
     * Creates a dataset of the type at the version, owned by the logged-in user, for the item
     * revision. The store keeps no separate version objects: the pair handed back, [dataset,
     * version], is the new dataset twice. The tool is not recorded.
     */
    public static Dataset[] createDatasetOfVersion(ItemRevision itemRevision, String name, String typeName, Tool tool, int version)
            throws Exception
    {
        DatasetTypeInfo[] types = getDatasetTypeInfo(typeName);
        if (types.length == 0)
            throw new Exception("There is no dataset type " + typeName + ".");
        Dataset dataset = (Dataset) Server.create(typeName, "Dataset");
        dataset.setValues("object_name", name);
        dataset.setValues("object_string", name);
        dataset.setValues("revision_number", String.valueOf(version));
        dataset.setReferences("dataset_type", types[0].tag);
        dataset.setReferences("item_revision", itemRevision);
        dataset.setReferences("owning_user", getLoggedInUser());
        return new Dataset[] { dataset, dataset };
    }

    private static void onServer(ModelObject... objects) throws Exception
    {
        for (ModelObject object : objects)
            if (!Server.holds(object))
                throw new Exception("The object " + object + " is not on the server.");
    }
}
