// Stand-in for the client library's relation filter and dataset type structures of the data management service.
package com.teamcenter.services.strong.core._2007_06;

import com.teamcenter.soa.client.model.strong.DatasetType;

public interface DataManagement
{
    /** Relations to expand: a relation type, and the type names allowed on the other side (none: any). */
    class RelationAndTypesFilter
    {
        public String relationTypeName;
        public String[] otherSideObjectTypes;
    }

    /** Children to find: a relation name (empty: any) and the type names allowed (none: any). */
    class RelationAndTypesFilter2
    {
        public String relationName;
        public String[] objectTypeNames;
    }

    /** A dataset type and the named references it allows. */
    class DatasetTypeInfo
    {
        public DatasetType tag;
        public ReferenceInfo[] refInfos;
    }

    /** A named reference of a dataset type and its file extension pattern, such as *.pdf. */
    class ReferenceInfo
    {
        public String referenceName;
        public String fileExtension;
    }
}
