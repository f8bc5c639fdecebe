// Stand-in for the client library's strong class Fnd0Message.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0Message extends WorkspaceObject
{
    public String get_fnd0MessageBody() throws NotLoadedException
    {
        return getPropertyObject("fnd0MessageBody").getStringValue();
    }
}
