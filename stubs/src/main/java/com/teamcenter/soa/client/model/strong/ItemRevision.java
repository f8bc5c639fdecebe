// Stand-in for the client library's strong class ItemRevision.
package com.teamcenter.soa.client.model.strong;

public class ItemRevision extends WorkspaceObject
{

    public Item get_items_tag() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        return (Item) getPropertyObject("items_tag").getModelObjectValue();
    }
}
