// Stand-in for the client library's session structures.
package com.teamcenter.services.strong.core._2007_12;

public interface Session
{
    /** One named session state value. */
    class StateNameValue
    {
        public String name;
        public String value;
    }
}
