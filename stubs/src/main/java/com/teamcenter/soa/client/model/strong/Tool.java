// Stand-in for the client library's strong class Tool.
package com.teamcenter.soa.client.model.strong;

public class Tool extends WorkspaceObject
{
}
