// Stand-in for the client library's workflow action structures.
package com.teamcenter.services.strong.workflow._2014_06;

import com.teamcenter.soa.client.model.ModelObject;

import java.util.Map;

public interface Workflow
{
    /** An action to perform on a workflow task. */
    class PerformActionInputInfo
    {
        public ModelObject actionableObject;
        public String action;
        public String supportingValue;
        public Map<String, String[]> propertyNameValues;
    }
}
