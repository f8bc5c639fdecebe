// Stand-in for the client library's strong class of a relation between a primary and a secondary object.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;

public class ImanRelation extends ModelObject
{
}
