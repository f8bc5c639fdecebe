// Stand-in for the host's mail utility: a part's mail about a request, delivered to the log and to a file, as there is no mail server here.
package com.teamcenter.ets.util;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Date;

public abstract class MailUtil
{
    /** The host's MailUtil.* texts. */
    protected Registry registry = Registry.getRegistry("com.teamcenter.ets.util.mail");
    protected String m_EmailSubject;
    protected String m_EmailContent;
    protected String m_EmailAdminContent;
    protected String m_TaskId;
    protected String m_ProviderName;
    protected String m_TranslatorName;
    protected String m_Date;
    protected String[] m_PrimaryObjs;
    protected String[] m_SecondaryObjs;
    protected String m_TcUserName;
    protected String m_TcUserEmailID;

    /** Sets m_EmailSubject. */
    protected abstract void CreateEmailSubject(String host);

    /** Sets m_EmailContent and m_EmailAdminContent. */
    protected abstract void CreateEmailContent(String host);

    /**
     * Fills the details from the request (uid, providerName, serviceName, the names of its
     * primary and secondary objects, its owning user's user_id and email_address), builds the
     * mail and delivers it to the owning user: to the log and to mail_<request uid>.txt in the
     * folder, which it returns. The admin copy is not delivered: no admin address is set here.
     */
    public File sendMail(ModelObject request, String folder, ITaskLogger logger) throws Exception
    {
        m_TaskId = request.getUid();
        m_ProviderName = request.getPropertyObject("providerName").getStringValue();
        m_TranslatorName = request.getPropertyObject("serviceName").getStringValue();
        m_Date = new Date().toString();
        m_PrimaryObjs = names(request.getPropertyObject("primaryObjects").getModelObjectArrayValue());
        m_SecondaryObjs = names(request.getPropertyObject("secondaryObjects").getModelObjectArrayValue());
        ModelObject user = request.getPropertyObject("owning_user").getModelObjectValue();
        m_TcUserName = user.getPropertyObject("user_id").getStringValue();
        m_TcUserEmailID = user.getPropertyObject("email_address").getStringValue();
        String host = InetAddress.getLocalHost().getHostName();
        CreateEmailSubject(host);
        CreateEmailContent(host);
        String mail = "To: " + m_TcUserEmailID + "\nSubject: " + m_EmailSubject + "\n\n" + m_EmailContent;
        logger.info("Mail delivered:\n" + mail);
        File file = new File(folder, "mail_" + m_TaskId + ".txt");
        Files.writeString(file.toPath(), mail);
        return file;
    }

    private static String[] names(ModelObject[] objects) throws Exception
    {
        String[] names = new String[objects.length];
        for (int i = 0; i < objects.length; i++)
            names[i] = objects[i].getPropertyObject("object_name").getStringValue();
        return names;
    }
}
