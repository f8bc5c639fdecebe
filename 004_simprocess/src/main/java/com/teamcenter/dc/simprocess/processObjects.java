/*
 * Record of one loaded object's name, type and creation marker.
 */
package com.teamcenter.dc.simprocess;

class processObjects {
	public String objName;
	public String objType;
	public int created;
	
	public processObjects() {
		objName = null;
		objType = null;
		// Stays 999 unless filled from the created-objects list, which sets 1.
		created = 999;
	}

}
