// Stand-in for the client library's file management structures.
package com.teamcenter.services.internal.strong.core._2008_06;

public interface FileManagement
{
    /** The ticket of an uploaded file. */
    class FileInfoTicket
    {
        public String ticket;
    }
}
