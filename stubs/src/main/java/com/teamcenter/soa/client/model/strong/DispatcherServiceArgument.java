// Stand-in for the client library's strong class of a dispatcher service argument.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;

public class DispatcherServiceArgument extends ModelObject
{
}
