// Stand-in for the client library's strong class Folder.
package com.teamcenter.soa.client.model.strong;

public class Folder extends WorkspaceObject
{
}
