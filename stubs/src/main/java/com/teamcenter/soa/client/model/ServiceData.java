// Stand-in for the client library's service data: the objects a service call touched and its partial errors.
package com.teamcenter.soa.client.model;

import java.util.ArrayList;
import java.util.List;

public class ServiceData
{
    private final List<ModelObject> plainObjects = new ArrayList<ModelObject>();
    private final List<ModelObject> updatedObjects = new ArrayList<ModelObject>();
    private final List<ErrorStack> partialErrors = new ArrayList<ErrorStack>();

    public void addPlainObject(ModelObject object)
    {
        plainObjects.add(object);
    }

    public void addUpdatedObject(ModelObject object)
    {
        updatedObjects.add(object);
    }

    /** Records a failure for the object (may be null) with an error code and message. */
    public void addPartialError(ModelObject object, int code, String message)
    {
        partialErrors.add(new ErrorStack(object, new ErrorValue(code, message)));
    }

    public int sizeOfPlainObjects()
    {
        return plainObjects.size();
    }

    public ModelObject getPlainObject(int index)
    {
        return plainObjects.get(index);
    }

    public int sizeOfUpdatedObjects()
    {
        return updatedObjects.size();
    }

    public ModelObject getUpdatedObject(int index)
    {
        return updatedObjects.get(index);
    }

    public int sizeOfPartialErrors()
    {
        return partialErrors.size();
    }

    public ErrorStack getPartialError(int index)
    {
        return partialErrors.get(index);
    }
}
