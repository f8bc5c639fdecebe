/*
 * Builds the subject and body of a notification mail about a remote simulation launch and the
 * import that followed, by overriding two MailUtil hooks. The body mixes fields inherited from
 * MailUtil (task id, provider, translator, date, object lists, user name and mail) with strings
 * from two registries. The inherited registry supplies the generic MailUtil.* lines, and
 * simprocessRegistry, loaded from the simprocess package registry, supplies the SimprocessMail.*
 * lines. Per-import results come from importInfoObj, which the constructor only allocates. A
 * caller must store an entry at index 0 before CreateEmailContent runs, because that is the only
 * entry read.
 */
package com.teamcenter.dc.simprocess;

import com.teamcenter.ets.util.MailUtil;
import com.teamcenter.ets.util.Registry;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The Class SimprocessMail.
 */
public class SimprocessMail extends MailUtil
{
    // filled for email notification,
    // one entry per import
    protected Registry simprocessRegistry = null;
    /**
     * The constructor fixes the length, and each slot starts null; CreateEmailContent reads only
     * slot 0, so later entries never reach the mail.
     */
    public importInfo importInfoObj[] = null;

    /**
     * Instantiates a new simprocess mail.
     * 
     * @param importObjectLength the import object length
     */
    public SimprocessMail(int importObjectLength)
    {
        // A length of 0 leaves no slot 0, so CreateEmailContent later throws
        // ArrayIndexOutOfBoundsException; a negative length throws NegativeArraySizeException
        // here.
        importInfoObj = new importInfo[importObjectLength];

        // Registry instantiation needed for Mail Access
        simprocessRegistry = Registry.getRegistry(SimprocessConstants.SIM_PROC_PACKAGE_NAME);
    }

    /** Builds the subject from the translator name and the registry subject text. */
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.ets.util.MailUtil#CreateEmailSubject(java.lang.String)
     */
    protected void CreateEmailSubject(String host)
    {
        // The translator name and the registry text are joined with nothing between them, so any
        // space must come from the registry value; the host argument plays no part.
        m_EmailSubject = m_TranslatorName + simprocessRegistry.getString("SimprocessMail.subject");
    }

    /**
     * Create the email notification content
     */
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.ets.util.MailUtil#CreateEmailContent(java.lang.String)
     */
    protected void CreateEmailContent(String host)
    {
        // Determines Hostname
        String theHostName = null;
        // If the local name cannot be resolved, the stack trace is printed and theHostName stays
        // null, so the fallback below takes over.
        try
        {
            theHostName = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
        }

        // Falls back to the host argument; if that is null too, concatenation later writes the
        // text null into the mail.
        if (theHostName == null)
        {
            theHostName = host;
        }

        // Section 1 : filling in the e-mail content
        // details
        m_EmailContent = registry.getString("MailUtil.DETAILS0") + "\n";

        // Section 2: task, provider, translator and date
        m_EmailContent = m_EmailContent + registry.getString("MailUtil.DETAILS1") + m_TaskId + "\n";
        m_EmailContent = m_EmailContent + registry.getString("MailUtil.DETAILS2") + m_ProviderName + "\n";
        m_EmailContent = m_EmailContent + registry.getString("MailUtil.DETAILS3") + m_TranslatorName + "\n";
        m_EmailContent = m_EmailContent + registry.getString("MailUtil.DETAILS4") + m_Date + "\n";
        m_EmailContent = m_EmailContent + "\n";

        // TSIM Section 3: Object List (object name/operation):
        m_EmailContent = m_EmailContent + registry.getString("MailUtil.OBJLIST") + "\n";

        // Mail Utility filling in Item Information
        if (m_PrimaryObjs != null && m_SecondaryObjs != null)
        {
            // Lists at most five primaries: with seven, indices 0 to 4 are written and the marker
            // below is added. A secondary line is written only while its index exists, so a
            // shorter secondary array just drops lines. If either array is null, the whole list is
            // left out.
            for (int i = 0; i < m_PrimaryObjs.length && i < 5; i++)
            {
                m_EmailContent = m_EmailContent + registry.getString("MailUtil.POBJECT") + m_PrimaryObjs[i] + "\n";
                if (i < m_SecondaryObjs.length)
                {
                    m_EmailContent = m_EmailContent + registry.getString("MailUtil.SOBJECT") + m_SecondaryObjs[i] + "\n";
                }
            }
            // Strictly greater, so exactly five primaries are all listed and get no marker.
            if (m_PrimaryObjs.length > 5)
            {
                m_EmailContent = m_EmailContent + registry.getString("MailUtil.UOBJECT") + "\n";
            }
        }

        m_EmailContent = m_EmailContent + "\n";
        m_EmailContent = m_EmailContent + registry.getString("MailUtil.DETAILS5") + m_TcUserName + "\n";
        m_EmailContent = m_EmailContent + registry.getString("MailUtil.DETAILS6") + m_TcUserEmailID + "\n";
        m_EmailContent = m_EmailContent + registry.getString("MailUtil.DETAILS7") + theHostName + "\n";
        m_EmailContent = m_EmailContent + "\n";

        // TSIM Section 4: Remote Simprocess Header
        m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.remoteSimHeader") + "\n";
        m_EmailContent = m_EmailContent + "\n";

        // TSIM Section 5: Remote Primary Object:
        m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.primaryObject");
        // Needs importInfoObj[0] and its primaryItemRev to be set; the line reads as the name
        // followed by the type in parentheses, as in name (type).
        m_EmailContent = m_EmailContent + importInfoObj[0].primaryItemRev.objName + " (";
        m_EmailContent = m_EmailContent + importInfoObj[0].primaryItemRev.objType + ")";
        m_EmailContent = m_EmailContent + "\n";

        // TSIM Section 6: Remote launch success :
        if (importInfoObj[0].launchSuccessfull)
        {
            // No newline separates the success text from the translator name; the resource line
            // then shows launchedMachine.
            m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.launchSuccess") + m_TranslatorName;
            m_EmailContent = m_EmailContent + "\n";
            m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.resource") + importInfoObj[0].launchedMachine + "\n";

        }
        else
        {
            // The failure branch adds two blank lines where the success branch writes the resource
            // line.
            m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.launchFailed") + "\n";
            m_EmailContent = m_EmailContent + "\n";
            m_EmailContent = m_EmailContent + "\n";
        }

        // TSIM Section 7: Item Creation :
        m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.importHeader") + "\n";

        // The heading appears only when numItems is positive; with zero items just the import
        // header remains.
        if (importInfoObj[0].numItems > 0)
            m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.itemsCreated") + "\n";

        // Bounded by numItems, not the array length, so numItems must not exceed
        // importedItems.length, and null slots below that count are skipped silently. The dataset
        // and web-link loops follow the same rule with their own counts.
        for (int i = 0; i < importInfoObj[0].numItems; i++)
        {
            if (importInfoObj[0].importedItems[i] != null)
            {
                m_EmailContent = m_EmailContent + importInfoObj[0].importedItems[i].objName + "   "
                        + importInfoObj[0].importedItems[i].objType + "   ";

                // A created value of 0 prints the found text; any other value, such as 1 or -1,
                // prints the created text.
                if (importInfoObj[0].importedItems[i].created == 0)
                {
                    m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.found") + "\n";
                }
                else
                {
                    m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.created") + "\n";
                }
            }
        }

        // Datasets:
        if (importInfoObj[0].numDatasets > 0)
            m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.dsCreated") + "\n";

        for (int i = 0; i < importInfoObj[0].numDatasets; i++)
        {
            if (importInfoObj[0].importedDatasets[i] != null)
            {
                m_EmailContent = m_EmailContent + importInfoObj[0].importedDatasets[i].objName + "   "
                        + importInfoObj[0].importedDatasets[i].objType + "   ";

                if (importInfoObj[0].importedDatasets[i].created == 0)
                {
                    m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.found") + "\n";
                }
                else
                {
                    m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.created") + "\n";
                }
            }
        }

        // Weblinks:
        if (importInfoObj[0].numWebLinks > 0)
            m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.wlCreated") + "\n";

        for (int i = 0; i < importInfoObj[0].numWebLinks; i++)
        {
            if (importInfoObj[0].importedWeblinks[i] != null)
            {
                m_EmailContent = m_EmailContent + importInfoObj[0].importedWeblinks[i].objName + "   "
                        + importInfoObj[0].importedWeblinks[i].objType + "   ";
                if (importInfoObj[0].importedWeblinks[i].created == 0)
                {
                    m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.found") + "\n";
                }
                else
                {
                    m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.created") + "\n";
                }
            }
        }

        // TSIM Section 8: Import Status :

        if (importInfoObj[0].nrCreationSuccessful)
        {
            // nrCreationSuccessful alone picks the status line, whatever the per-object results
            // listed above show.
            m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.importSuccess") + "\n";
        }
        else
        {
            m_EmailContent = m_EmailContent + simprocessRegistry.getString("SimprocessMail.importFailed") + "\n";
        }

        m_EmailContent = m_EmailContent + "\n";
        m_EmailContent = m_EmailContent + "\n";
        // Assigned last, so the admin copy holds the full body plus one extra newline; this line
        // leaves m_EmailContent itself unchanged.
        m_EmailAdminContent = m_EmailContent + "\n";
    }
}
