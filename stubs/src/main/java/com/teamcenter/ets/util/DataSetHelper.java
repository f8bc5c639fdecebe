// Stand-in for the host's dataset helper: named-reference work on the in-memory server.
package com.teamcenter.ets.util;

import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter2;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DataSetHelper
{
    protected ITaskLogger m_zTaskLogger;

    public DataSetHelper(ITaskLogger logger)
    {
        m_zTaskLogger = logger;
    }

    /** The dataset's files held under the named reference. */
    public ImanFile[] getNRFiles(Dataset dataset, String namedReference) throws Exception
    {
        String[] names = dataset.get_ref_names();
        List<String> files = dataset.getPropertyObject("ref_list").getValues();
        List<ImanFile> found = new ArrayList<ImanFile>();
        for (int i = 0; i < names.length && i < files.size(); i++)
        {
            ModelObject file = Server.get(files.get(i));
            if (names[i].equals(namedReference) && file instanceof ImanFile)
                found.add((ImanFile) file);
        }
        return found.toArray(new ImanFile[0]);
    }

    /** Who owns new result datasets: "CAD" gives them the source dataset's owning user and group. */
    protected String m_scOwner = "CAD";
    /** Whether files of an existing result dataset are replaced. */
    protected boolean m_qUpdateExistingVisData;

    public DataSetHelper(ITaskLogger logger, boolean qUpdateExistingVisData, boolean qSoftFailureHandlingEnabled)
    {
        this(logger);
        m_qUpdateExistingVisData = qUpdateExistingVisData;
    }

    /** The first dataset of the type related to the source component by the relation type. */
    public Dataset findDataset(ModelObject sourceComponent, Dataset sourceDataset, String relationType, String datasetType)
            throws Exception
    {
        RelationAndTypesFilter2 filter = new RelationAndTypesFilter2();
        filter.relationName = relationType;
        for (ModelObject child : SoaHelper.getChildrenPrimary(sourceComponent, new RelationAndTypesFilter2[] { filter }))
            if (child instanceof Dataset && ((Dataset) child).get_dataset_type() != null
                    && datasetType.equals(((Dataset) child).get_dataset_type().get_datasettype_name()))
                return (Dataset) child;
        return null;
    }

    /** The store keeps no separate dataset versions: a dataset is its own only revision. */
    public ModelObject[] getAllRevisions(Dataset dataset) throws Exception
    {
        return new ModelObject[] { dataset };
    }

    /** A result dataset named as the source dataset, related to the source component; [dataset, version]. */
    protected Dataset[] createDataset(ModelObject sourceComponent, Dataset sourceDataset, String datasetType, String relationType)
            throws Exception
    {
        Dataset[] created = SoaHelper.createDatasetOfVersion(sourceComponent instanceof ItemRevision ? (ItemRevision) sourceComponent : null,
                sourceDataset.get_object_name(), datasetType, null, sourceDataset.get_revision_number());
        SoaHelper.createRelation(sourceComponent, relationType, created[0]);
        return created;
    }

    /**
     * Finds the item revision's result dataset of the type or creates it, then stores the files
     * under the named reference as addReplaceNR does; 1 when created, 3 when found.
     */
    public int createInsertDataset(ItemRevision sourceItemRev, Dataset sourceDataset, String datasetType, String relationType,
            String namedReferenceType, String transResults, List<String> fileList, boolean qOnSourceDataset) throws Exception
    {
        ModelObject sourceComponent = qOnSourceDataset ? sourceDataset : sourceItemRev;
        Dataset dataset = findDataset(sourceComponent, sourceDataset, relationType, datasetType);
        int status = dataset == null ? 1 : 3;
        if (dataset == null)
            dataset = createDataset(sourceComponent, sourceDataset, datasetType, relationType)[0];
        addReplaceNR(sourceItemRev, dataset, namedReferenceType, transResults, fileList);
        return status;
    }

    /**
     * The store keeps no separate dataset versions: the target dataset takes the next revision
     * number and stands for the inserted version; [version, inserted version].
     */
    public Dataset[] insertDatasetVersion(Dataset sourceDataset, Dataset targetDataset) throws Exception
    {
        targetDataset.setValues("revision_number", String.valueOf(targetDataset.get_revision_number() + 1));
        targetDataset.setDate("last_mod_date", Calendar.getInstance());
        return new Dataset[] { targetDataset, targetDataset };
    }

    /** Uploads each file of the folder into the volume and adds it to the dataset under the named reference. */
    public void addNRFiles(Dataset dataset, String namedReference, String folder, List<String> fileNames, Dataset sourceDataset)
            throws Exception
    {
        List<String> names = new ArrayList<String>(Arrays.asList(dataset.get_ref_names()));
        List<ModelObject> files = new ArrayList<ModelObject>(Arrays.asList(dataset.get_ref_list()));
        for (String fileName : fileNames)
        {
            File file = new File(folder, fileName);
            if (!file.isFile())
                throw new Exception("The file " + file.getPath() + " to upload does not exist.");
            ModelObject imanFile = Server.upload(file);
            names.add(namedReference);
            files.add(imanFile);
        }
        dataset.setValues("ref_names", names);
        dataset.setReferences("ref_list", files.toArray(new ModelObject[0]));
        dataset.setDate("last_mod_date", Calendar.getInstance());
    }

    /** Takes the files from the dataset's named reference and deletes them with their volume content. */
    public void removeNRFiles(Dataset dataset, String namedReference, ImanFile[] imanFiles) throws Exception
    {
        List<String> names = new ArrayList<String>(Arrays.asList(dataset.get_ref_names()));
        List<ModelObject> files = new ArrayList<ModelObject>(Arrays.asList(dataset.get_ref_list()));
        for (ImanFile imanFile : imanFiles)
        {
            int index = files.indexOf(imanFile);
            if (index < 0 || !names.get(index).equals(namedReference))
                throw new Exception("The dataset " + dataset.getUid() + " holds no file " + imanFile.getUid() + " under " + namedReference + ".");
            names.remove(index);
            files.remove(index);
            Server.delete(imanFile);
            Server.getVolumeFile(imanFile).delete();
        }
        dataset.setValues("ref_names", names);
        dataset.setReferences("ref_list", files.toArray(new ModelObject[0]));
    }

    /**
     * Replaces the dataset's files under the named reference with the given files of the folder
     * when existing files are to be updated or the named reference holds none; 0 when done.
     */
    public int addReplaceNR(ItemRevision itemRevision, Dataset dataset, String namedReference, String folder, List<String> fileNames)
            throws Exception
    {
        ImanFile[] references = getNRFiles(dataset, namedReference);
        if (!m_qUpdateExistingVisData && references.length > 0)
        {
            m_zTaskLogger.debug("  SKIPPED remove/add translation results data for " + dataset);
            return 0;
        }
        removeNRFiles(dataset, namedReference, references);
        addNRFiles(dataset, namedReference, folder, fileNames, null);
        return 0;
    }
}
