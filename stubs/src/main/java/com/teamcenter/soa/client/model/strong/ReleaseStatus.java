// Stand-in for the client library's strong class ReleaseStatus.
package com.teamcenter.soa.client.model.strong;

public class ReleaseStatus extends WorkspaceObject
{
}
