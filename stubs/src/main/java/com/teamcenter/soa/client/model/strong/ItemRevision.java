// Stand-in for the client library's strong class ItemRevision.
package com.teamcenter.soa.client.model.strong;

public class ItemRevision extends WorkspaceObject
{
}
