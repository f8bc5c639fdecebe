// Stand-in for the client library's item-lookup structures of the data management service.
package com.teamcenter.services.strong.core._2009_10;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;

import java.util.HashMap;
import java.util.Map;

public interface DataManagement
{
    /** The property values an item must have. */
    class GetItemFromAttributeInfo
    {
        public Map<String, String> itemAttributes = new HashMap<String, String>();
    }

    class GetItemFromAttributeResponse
    {
        public GetItemFromAttributeItemOutput[] output;
        public ServiceData serviceData;
    }

    /** One item found and its latest revisions. */
    class GetItemFromAttributeItemOutput
    {
        public Item item;
        public ItemRevOutput[] itemRevOutput;
    }

    class ItemRevOutput
    {
        public ItemRevision itemRevision;
    }
}
