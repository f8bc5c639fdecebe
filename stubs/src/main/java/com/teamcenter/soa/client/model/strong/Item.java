// Stand-in for the client library's strong class Item.
package com.teamcenter.soa.client.model.strong;

public class Item extends WorkspaceObject
{
}
