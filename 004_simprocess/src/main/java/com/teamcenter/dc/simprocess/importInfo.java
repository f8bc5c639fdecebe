package com.teamcenter.dc.simprocess;

import com.teamcenter.soa.client.model.ModelObject;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class importInfo {

	public boolean launchSuccessfull;
	public String launchedMachine = null;
	public processObjects primaryItemRev;
	public int numItems = 0;
	public int numDatasets = 0;
	public int numWebLinks = 0;
	public processObjects[] importedItems;
	public processObjects[] importedDatasets;
	public processObjects[] importedWeblinks;
	public boolean nrCreationSuccessful;
	List<String>  importedFiles;
	
	public importInfo() {
		// Raw ArrayList is unchecked but holds only strings through the typed field.
		importedFiles = new ArrayList();
		// The three object arrays have a fixed size of ten and never grow here, so callers must
		// keep the matching counts below ten.
		importedItems = new processObjects[10];
		importedDatasets = new processObjects[10];
		importedWeblinks = new processObjects[10];
	}

	/**
	 * The outcome of a load for the mail: the launch's primary object, the items, datasets and web
	 * links the created-objects file lists (each named by its text, typed by its attribute type;
	 * items as ItemID/RevID), at most ten of each, and whether the import succeeded. The launch
	 * ran here, as its outputs are being loaded.
	 */
	importInfo(ModelObject primary, Document createdObjects, boolean importSuccess) throws Exception {
		this();
		launchSuccessfull = true;
		launchedMachine = InetAddress.getLocalHost().getHostName();
		primaryItemRev = new processObjects();
		primaryItemRev.objName = primary.getPropertyObject("object_name").getStringValue();
		primaryItemRev.objType = primary.getTypeObject().getName();
		nrCreationSuccessful = importSuccess;
		if (createdObjects == null)
			return;
		numItems = fill(importedItems, createdObjects.getElementsByTagName("ItemID"), createdObjects.getElementsByTagName("RevID"));
		numDatasets = fill(importedDatasets, createdObjects.getElementsByTagName("DatasetName"), null);
		numWebLinks = fill(importedWeblinks, createdObjects.getElementsByTagName("WebLinkName"), null);
	}

	private static int fill(processObjects[] objects, NodeList names, NodeList revisions) {
		int count = Math.min(names.getLength(), objects.length);
		for (int i = 0; i < count; i++) {
			objects[i] = new processObjects();
			objects[i].objName = names.item(i).getTextContent();
			if (revisions != null && i < revisions.getLength())
				objects[i].objName += "/" + revisions.item(i).getTextContent();
			objects[i].objType = ((Element) names.item(i)).getAttribute("type");
			objects[i].created = 1;
		}
		return count;
	}

}
