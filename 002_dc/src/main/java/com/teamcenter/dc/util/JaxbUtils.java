package com.teamcenter.dc.util;

import com.teamcenter.ets.util.Registry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The JAXB utilities class. It provides wrapper functions to unmarshall XML
 * files or streams to an object model and to marshall (serialize) XML content
 * to a file.
 * 
 * 
 */
public class JaxbUtils
{
    /**
     * Every lookup in this class goes through this registry, so the message bundle must be
     * loadable when the class is first used.
     */
    private static Registry m_Registry = Registry.getRegistry(UtilMessageIds.DC_UTIL_LOCALE_REG);

    /**
     * Unmarshall (de-serialize) the XML file provided to a new object
     * hierarchy.
     * 
     * @param p_FileName           - XML file path to be un-marshalled to a
     *                             object hierarchy.
     * @param p_JaxbContextPath    - content path will consist of list of Java
     *                             package names that contain schema derived
     *                             classes and/or Java to schema (JAXB-annotated)
     *                             mapped classes.
     * @return Object              - returns the object hierarchy
     * @throws Exception           - standard exception class
     * 
     */
    public static Object unmarshalFile(String p_FileName, String p_JaxbContextPath) throws Exception
    {
        Object l_Object = null;

        // Only null is rejected here. An empty name goes on and fails inside the parse, so it
        // surfaces as the unmarshal failure message instead.
        if (p_FileName == null)
        {
            String l_Error = m_Registry.getString(UtilMessageIds.FILE_NAME_MISSING);
            LogUtil.error(l_Error);
            throw new Exception(l_Error);
        }

        try
        {
            // The context is built again on every call. The path must name packages holding the
            // JAXB-bound classes, or newInstance throws and this is reported as an unmarshal
            // failure.
            JAXBContext l_Context = JAXBContext.newInstance(p_JaxbContextPath);
            Unmarshaller l_Unmarshaller = l_Context.createUnmarshaller();

            File inputFile = new File(p_FileName);
            // The file is passed to the parser as a URI rather than opened here. The parser then
            // opens and closes it, and relative references in the document resolve against the
            // file's location.
            l_Object = l_Unmarshaller.unmarshal(createSafeSource(new InputSource(inputFile.toURI().toString())));
        }
        catch (Exception e)
        {
            // The cause's message is logged before the generic one, because the rethrown exception
            // carries only the generic text as its message.
            LogUtil.error(e.getMessage());
            String l_Error = m_Registry.getString(UtilMessageIds.JAXB_UNMARSHALL_FILE_FAILURE);
            LogUtil.error(l_Error);
            // Any failure, including a bad context path or parser setup, is wrapped in the same
            // message. Look at the cause to tell them apart.
            throw new Exception(l_Error, e);
        }

        return l_Object;
    }

    /**
     * Unmarshall (de-serialize) the given stream to a new object hierarchy.
     * 
     * @param  p_Stream              - input stream to be un-marshaled to a
     *                               object hierarchy.
     * @param  p_JaxbContextPath     - content path will consist of list of Java
     *                               package names that contain schema derived
     *                               classes and/or Java to schema (JAXB-annotated)
     *                               mapped classes.
     * @return Object                - returns the object hierarchy.
     * @throws Exception             - standard exception class
     * 
     */
    public static Object unmarshal(InputStream p_Stream, String p_JaxbContextPath) throws Exception
    {
        Object l_Object = null;

        try
        {
            JAXBContext l_Context = JAXBContext.newInstance(p_JaxbContextPath);
            Unmarshaller l_Unmarshaller = l_Context.createUnmarshaller();

            // The stream is neither closed nor reset here. The caller still owns it and must close
            // it.
            l_Object = l_Unmarshaller.unmarshal(createSafeSource(new InputSource(p_Stream)));
        }
        catch (Exception e)
        {
            LogUtil.error(e.getMessage());
            String l_Error = m_Registry.getString(UtilMessageIds.JAXB_UNMARSHALL_FILE_FAILURE);
            LogUtil.error(l_Error);
            throw new Exception(l_Error, e);
        }

        return l_Object;
    }

    /**
     * Wraps the input in a SAX source whose parser does not resolve external
     * entities or load external DTDs.
     */
    private static SAXSource createSafeSource(InputSource p_InputSource) throws Exception
    {
        // A new factory is made per call, so the feature settings never leak into other parser
        // users. setFeature throws if the platform parser does not know a feature name, and that
        // aborts the unmarshal.
        SAXParserFactory l_Factory = SAXParserFactory.newInstance();
        // JAXB needs namespace-aware SAX events to match element names to the bound classes.
        l_Factory.setNamespaceAware(true);
        l_Factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        l_Factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // This is an Apache parser feature. Turning off external DTD loading also means DTD
        // default attributes are not applied.
        l_Factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        XMLReader l_Reader = l_Factory.newSAXParser().getXMLReader();
        return new SAXSource(l_Reader, p_InputSource);
    }

    /**
     * Marshall (serialize) the XML object hierarchy to a disk file.
     * 
     * @param  p_Object              - object hierarchy which needs to be
     *                               marshalled.
     * @param  p_FileName            - file to marshall contents to.
     * @param  p_JaxbContextPath     - content path will consist of list of Java
     *                               package names that contain schema derived
     *                               classes and/or Java to schema (JAXB-annotated)
     *                               mapped classes.
     * @throws Exception             - standard exception class
     * 
     */
    public static void marshal(Object p_Object, String p_FileName, String p_JaxbContextPath) throws Exception
    {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;

        try
        {
            // The target file is created or truncated before the context is built. A later failure
            // therefore leaves an empty or partial file behind.
            fos = new FileOutputStream(p_FileName);
            // Naming the encoding explicitly keeps the written bytes in line with the UTF-8 the
            // marshaller declares in the prolog.
            osw = new OutputStreamWriter(fos, "UTF-8");

            // create a JAXBContext capable of handling classes generated
            // into the packages of the given context path.
            JAXBContext l_JaxbCtx = JAXBContext.newInstance(p_JaxbContextPath);

            // create a Marshaller and marshal the object to the output file
            // as formatted UTF-8 XML.
            Marshaller l_Marsh = l_JaxbCtx.createMarshaller();
            l_Marsh.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            l_Marsh.marshal(p_Object, osw);

            // The writer is closed first so its buffered bytes are flushed into the stream.
            // Closing the stream first would drop them.
            osw.close();
            fos.close();
        }
        catch (Exception e)
        {
            // The parsing message key is reused for write failures. Its pattern takes the file
            // name as {0} and the cause message as {1}.
            String l_Error = MessageFormat.format(m_Registry.getString(UtilMessageIds.EXCEPTION_DURING_PARSING_XML_CONTENT),
                    p_FileName, e.getMessage());
            LogUtil.error(l_Error);

            if (osw != null)
            {
                // A close that throws here replaces the wrapped exception, and fos is then not
                // closed.
                osw.close();
            }
            if (fos != null)
            {
                fos.close();
            }

            throw new Exception(l_Error, e);
        }
    }

}
