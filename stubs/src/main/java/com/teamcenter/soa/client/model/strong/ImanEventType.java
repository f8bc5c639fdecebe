// Stand-in for the client library's strong class ImanEventType.
package com.teamcenter.soa.client.model.strong;

public class ImanEventType extends WorkspaceObject
{
}
