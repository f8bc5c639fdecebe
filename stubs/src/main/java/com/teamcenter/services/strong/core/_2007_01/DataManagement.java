// Stand-in for the client library's property-value structures of the data management service.
package com.teamcenter.services.strong.core._2007_01;

public interface DataManagement
{
    /** The new values of one property, as strings. */
    class VecStruct
    {
        public String[] stringVec;
    }

    /** Preferences of an item lookup; none are used. */
    class GetItemFromIdPref
    {
    }
}
