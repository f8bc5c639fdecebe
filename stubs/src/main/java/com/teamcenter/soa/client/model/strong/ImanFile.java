// Stand-in for the client library's ImanFile: its content is the file named by its uid in the server's volume folder.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class ImanFile extends POM_application_object
{
    public String get_original_file_name() throws NotLoadedException
    {
        return getPropertyObject("original_file_name").getStringValue();
    }

    public int get_file_size() throws NotLoadedException
    {
        return getPropertyObject("file_size").getIntValue();
    }

    public String get_timestamp() throws NotLoadedException
    {
        return getPropertyObject("timestamp").getStringValue();
    }
}
