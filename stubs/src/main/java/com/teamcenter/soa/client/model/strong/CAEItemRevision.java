// Stand-in for the client library's strong class of a simulation tool or model revision.
package com.teamcenter.soa.client.model.strong;

public class CAEItemRevision extends ItemRevision
{
}
