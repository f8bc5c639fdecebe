// Stand-in for the server's simulation process status service: status objects of the in-memory server, found by cae0JobId.
package com.cae0.services.strong.simproc;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SimProcessStatusManagementService
{
    /** The form clients give dates in; the server keeps them as dates. */
    private static final String CLIENT_DATE_FORMAT = "MM/dd/yyyy HH:mm";

    public static SimProcessStatusManagementService getService(Connection connection)
    {
        return new SimProcessStatusManagementService();
    }

    /** The status objects whose property has the value, as plain objects. */
    public ServiceData getSimProcessStatus(String propertyName, String value)
    {
        ServiceData serviceData = new ServiceData();
        for (ModelObject object : Server.getObjects())
            if (value != null && value.equals(object.getStoredValue(propertyName)))
                serviceData.addPlainObject(object);
        return serviceData;
    }

    /** Sets the named properties of the job's status object; a value in the client's date form is kept as a date. */
    public ServiceData updateSimProcessStatus(String jobId, String[] propertyNames, String[] values)
    {
        ServiceData serviceData = new ServiceData();
        ServiceData found = getSimProcessStatus("cae0JobId", jobId);
        if (found.sizeOfPlainObjects() == 0)
        {
            serviceData.addPartialError(null, 1, "No simulation process status has the job id " + jobId + ".");
            return serviceData;
        }
        ModelObject status = found.getPlainObject(0);
        for (int i = 0; i < propertyNames.length; i++)
        {
            String value = values[i];
            try
            {
                value = Property.format(new SimpleDateFormat(CLIENT_DATE_FORMAT).parse(value));
            }
            catch (ParseException notADate)
            {
            }
            status.setValues(propertyNames[i], value);
        }
        serviceData.addUpdatedObject(status);
        return serviceData;
    }
}
