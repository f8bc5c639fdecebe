// Stand-in for the client library's partial error: the object it concerns and its error values.
package com.teamcenter.soa.client.model;

public class ErrorStack
{
    private final ModelObject associatedObject;
    private final ErrorValue[] errorValues;

    public ErrorStack(ModelObject associatedObject, ErrorValue... errorValues)
    {
        this.associatedObject = associatedObject;
        this.errorValues = errorValues;
    }

    public ModelObject getAssociatedObject()
    {
        return associatedObject;
    }

    public ErrorValue[] getErrorValues()
    {
        return errorValues;
    }

    public int[] getCodes()
    {
        int[] codes = new int[errorValues.length];
        for (int i = 0; i < codes.length; i++)
            codes[i] = errorValues[i].getCode();
        return codes;
    }

    public String[] getMessages()
    {
        String[] messages = new String[errorValues.length];
        for (int i = 0; i < messages.length; i++)
            messages[i] = errorValues[i].getMessage();
        return messages;
    }
}
