// Stand-in for the host's file transfer helper: uploads files into the in-memory server's volume.
package com.teamcenter.ets.soa;

import com.teamcenter.services.internal.strong.core._2008_06.FileManagement.FileInfoTicket;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;

import java.io.File;

public class FmsHelper
{
    private static final FmsHelper INSTANCE = new FmsHelper();

    public static FmsHelper getInstance()
    {
        return INSTANCE;
    }

    /**
     * Copies the file into the volume as a new ImanFile; the ticket is that ImanFile's uid. Null
     * when there is no such file. The client id, dataset type and named reference are what the
     * file is meant for; the upload itself does not need them.
     */
    public FileInfoTicket uploadFileToVolume(File file, String clientId, String datasetTypeName, String refName) throws Exception
    {
        if (!file.isFile())
            return null;
        ModelObject imanFile = Server.upload(file);
        FileInfoTicket ticket = new FileInfoTicket();
        ticket.ticket = imanFile.getUid();
        return ticket;
    }
}
