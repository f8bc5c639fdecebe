package com.teamcenter.dc.simprocess;

import java.util.ArrayList;
import java.util.List;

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

}
