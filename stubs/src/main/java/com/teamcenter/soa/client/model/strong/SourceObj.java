// Stand-in for the client library's strong class of an IRDC source dataset entry.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class SourceObj extends ModelObject
{
    public DatasetType get_src_dataset_type_name() throws NotLoadedException
    {
        return (DatasetType) getPropertyObject("src_dataset_type_name").getModelObjectValue();
    }

    public ImanType get_item_revision_relation() throws NotLoadedException
    {
        return (ImanType) getPropertyObject("item_revision_relation").getModelObjectValue();
    }
}
