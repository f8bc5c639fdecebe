// Stand-in for the client library's exception for a property that was not loaded.
package com.teamcenter.soa.exceptions;

public class NotLoadedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public NotLoadedException(String message)
    {
        super(message);
    }
}
