// Stand-in for the client library's relation expansion structures of the data management service.
package com.teamcenter.services.strong.core._2007_09;

import com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ImanRelation;

public interface DataManagement
{
    /** The relations to expand; returnRelations hands back the relation objects (the stand-in makes no use of expItemRev). */
    class ExpandGRMRelationsPref2
    {
        public RelationAndTypesFilter[] info;
        public boolean expItemRev;
        public boolean returnRelations;
    }

    /** One output per primary object. */
    class ExpandGRMRelationsResponse2
    {
        public ExpandGRMRelationsOutput2[] output;
        public ServiceData serviceData;
    }

    class ExpandGRMRelationsOutput2
    {
        public ModelObject inputObject;
        public ExpandGRMRelationsData2[] relationshipData;
    }

    /** The objects on the other side of one relation type. */
    class ExpandGRMRelationsData2
    {
        public String relationName;
        public ExpandGRMRelationship[] relationshipObjects;
    }

    class ExpandGRMRelationship
    {
        public ModelObject otherSideObject;
        public ImanRelation relation;
    }
}
