package com.teamcenter.dc.batchprint;

import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Utility class for batch print services. Provides support for creating
 * the input task XML file, as well as support for the print services to load the data
 * on which to work from the XML file.
 */
public class BatchPrintUtils 
{
	private String	           m_strStagingDir   = null;
	private ITaskLogger        m_zTaskLogger     = null;
	private Document           m_zDoc            = null;
	private Map<String,String> m_mapParams       = new HashMap<String, String>();
	private int                m_iNumSourceDatasets    = 0;
	private int                m_iNumFileDatasets      = 0;
	int                 m_numDefaultMDSDatasets = 0;
	private int                m_numMDSDatasets        = 0;
	private int                m_numLogoDatasets       = 0;
	private Dataset            m_arSourceDatasets[];
	private String             m_arItemRevUIDs[];
	private String             m_IDs[];
	private String             m_arFileNames[];
	
	// Use to store the individual print job properties like watermark, or logo
    private Map<String,String> m_mapMetaData = new HashMap<String, String>();


	/**
	 * Construct a BatchPrintUtils object.
	 * @param logger the task logger
	 */
	public BatchPrintUtils(ITaskLogger logger)
	{
		m_zTaskLogger = logger;
	}


	/**
	 * Sets the staging directory in which input and output files are read and written.
	 * @param dir the full path of the staging directory
	 */
	public void setStagingDir(String dir)
	{
		m_strStagingDir = dir;
	}


	/**
	 * Returns the staging directory in which input and output files are read and written.
	 * @return the full path of the staging directory.
	 */
	public String getStagingDir()
	{
		return m_strStagingDir;
	}
	
	/**
	 * Set the print parameters.
	 * @param keys the list of parameter keys
	 * @param values the list of parameter values
	 */
	public void setPrintParameters(String[]keys, String[]values)
	{
		final String METHODID = "BatchPrintUtils::setPrintParameters";
		m_zTaskLogger.debug("Enter "+METHODID);

		if (keys == null)
		{
			m_zTaskLogger.debug("Exit "+METHODID+" - Null parameter keys specified");
			return;
		}
		if (values == null)
		{
			m_zTaskLogger.debug("Exit "+METHODID+" - Null parameter values specified");
			return;
		}
		int numKeys   = keys.length;
		int numValues = values.length;
		// Only pairs up to the shorter array are used, so surplus keys or values are dropped.
		// Example: 4 keys and 3 values store at most 3 entries.
		int numSteps = numKeys;
		if (numValues < numKeys)
			numSteps = numValues;
		// Each call replaces all earlier parameters rather than merging with them.
		m_mapParams.clear();
		for (int iParamIdx = 0; iParamIdx < numSteps; iParamIdx++)
		{
			// do not save the DMPrint parameter
			if (!keys[iParamIdx].equalsIgnoreCase("DMPrint"))
			{
				m_mapParams.put(keys[iParamIdx],values[iParamIdx]);
				m_zTaskLogger.debug(METHODID+" - adding parameter: "+keys[iParamIdx]+"="+values[iParamIdx]);
			}
		}
	}
	

	/**
	 * Create a DOM document object.
	 * @throws Exception if any error occurs configuring the XML parser
	 */
	private void createDocument() throws Exception
	{
		DocumentBuilderFactory zFactory   = null;
		DocumentBuilder        zBuilder   = null;

		try {
			// This tries the JDK's internal Xerces factory first and falls back to standalone
			// Xerces if it cannot be loaded. Any failure of the fallback propagates out of
			// createDocument.
			zFactory = (DocumentBuilderFactory) Class.forName("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl").newInstance();
		} catch (Exception e) {
			zFactory = (DocumentBuilderFactory) Class.forName("org.apache.xerces.jaxp.DocumentBuilderFactoryImpl").newInstance();
		}

		zBuilder = null;

		try {
			zBuilder   = zFactory.newDocumentBuilder();
			// If building the document fails, m_zDoc keeps its old value or stays null, and
			// writeTaskXMLFile then fails when it calls createElement.
			m_zDoc = zBuilder.newDocument();
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * Writes out the content of the XML tree to the specified file.
	 * @param pathToXmlFile the full path of the file to create
	 * @return true if the file was written successfully
	 */
	public boolean writeTaskXMLFile(String pathToXmlFile) throws Exception
	{
		final String METHODID = "BatchPrintUtils::writeTaskXMLFile";
		m_zTaskLogger.debug("Enter "+METHODID+" "+pathToXmlFile);
		// The count is set only by loadSourceDatasets, so it must run first or nothing is written.
		// Returning false here means no file is created.
		if (m_iNumFileDatasets <= 0)
		{
			m_zTaskLogger.debug("Exit "+METHODID+" - No files to print");
			return false;
		}

		// create the DOM document
		createDocument();

		// create the root printSourceList element
		Element nodeRoot = m_zDoc.createElement("printSourceList");
		m_zDoc.appendChild(nodeRoot);

		// create the first printSource element
		Element nodeSource = m_zDoc.createElement("printSource");
		nodeSource.setAttribute("printService", "batchprint");
		nodeRoot.appendChild(nodeSource);

		// add any print options to the printSource element
		if (!m_mapParams.isEmpty())
		{
			Element nodeArgList = m_zDoc.createElement("printArgList");
			nodeSource.appendChild(nodeArgList);

			Iterator<Map.Entry<String, String>> iter = m_mapParams.entrySet().iterator();
			while(iter.hasNext())
			{
				Map.Entry<String, String> mapEntry = iter.next();
				Element nodePrintArg = null;
				nodePrintArg = m_zDoc.createElement("printArg");
				nodePrintArg.setAttribute("key",   mapEntry.getKey());
				nodePrintArg.setAttribute("value", mapEntry.getValue());
				nodeArgList.appendChild(nodePrintArg);
			}
		}
		
		// add any meta data properties to the printSource element
		if (!m_mapMetaData.isEmpty())
		{
			Element nodeArgList = m_zDoc.createElement("metaDataList");
			nodeSource.appendChild(nodeArgList);

			Iterator<Map.Entry<String, String>> iter = m_mapMetaData.entrySet().iterator();
			while(iter.hasNext())
			{
				Map.Entry<String, String> mapEntry = iter.next();
				Element nodePrintArg = null;
				nodePrintArg = m_zDoc.createElement("metaData");
				nodePrintArg.setAttribute("key",   mapEntry.getKey());
				nodePrintArg.setAttribute("value", mapEntry.getValue());
				nodeArgList.appendChild(nodePrintArg);
			}
		}

		// create the sublists for the different types of datasets
		// Note that Logo Datasets must be after MDS Datasets in the list
		int iStart    = 0;
		int iCount;
		// write out the regular file datasets
		if (m_iNumFileDatasets > 0)
		{
			// Each writeDatasetXML call starts where the previous block ended, since the arrays
			// hold file, MDS and logo datasets back to back. Example: with 3 files, 2 default MDS,
			// 1 MDS and 2 logos, files use indices 0-2, MDS 3-5 and logos 6-7.
			writeDatasetXML(nodeSource, iStart, m_iNumFileDatasets, "printFileList", "printFile");
			iStart += m_iNumFileDatasets;
		}

		// write out the MDS datasets (both default and specific)
		iCount = m_numDefaultMDSDatasets + m_numMDSDatasets;
		// Default and specific MDS datasets share one MDSFileList because loadSourceDatasets
		// stores them next to each other, default ones first. The list element is written even
		// when iCount is 0.
		writeDatasetXML(nodeSource, iStart, iCount, "MDSFileList", "MDSFile");
	
		// write out the Logo datasets
		writeDatasetXML(nodeSource, iStart+iCount, m_numLogoDatasets, "LogoFileList", "LogoFile");

		// Use Transformer to write the generated document to the file
		DOMSource source = new DOMSource(m_zDoc);
		FileOutputStream stream = new FileOutputStream(pathToXmlFile);
		// The writer, and with it the stream, is closed once the transform ends or fails, which
		// also flushes what it buffered.
		OutputStreamWriter writer = new OutputStreamWriter(stream, "UTF8");	// Throws UnsupportedEncodingException
		try
		{
			StreamResult result = new StreamResult(writer);
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			transformer.transform(source, result);	// Throws TransformerException
		}
		finally
		{
			writer.close();
		}

		m_zTaskLogger.debug("Exit "+METHODID+" - Success");
		return true;
	}


	/**
	 * Read the Task XML and load the DOM tree object.
	 * @param pathToXmlFile the full path of the XML file to read
	 * @throws Exception if any error occurs configuring the XML parser or reading the file
	 */
	public void readTaskXML(String pathToXmlFile) throws Exception
	{
		final String METHODID = "BatchPrintUtils::readTaskXML";
		m_zTaskLogger.debug("Enter "+METHODID+" - Input XML: "+pathToXmlFile);

		DocumentBuilderFactory zFactory   = null;

		try {
			zFactory = (DocumentBuilderFactory) Class.forName("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl").newInstance();
		} catch (ClassNotFoundException e1) {
			m_zTaskLogger.debug(METHODID+" - class not found: com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");


			try {
				zFactory = (DocumentBuilderFactory) Class.forName("org.apache.xerces.jaxp.DocumentBuilderFactoryImpl").newInstance();
			} catch (ClassNotFoundException e2) {
				m_zTaskLogger.debug(METHODID+" - class not found: org.apache.xerces.jaxp.DocumentBuilderFactoryImpl");
				m_zTaskLogger.error("Exit "+METHODID+" - no XML parser available");
				throw e2;
			}
		}

			try 
			{
				// An empty path returns without throwing and leaves m_zDoc as it was, so later
				// loads still see the previous document.
				if(pathToXmlFile == null || pathToXmlFile.isEmpty())
				{
					m_zTaskLogger.error("*** Exit "+METHODID+" - No XML file specified");
					return;					
				}

				// do not resolve external entities or external DTDs
				zFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				zFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				zFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

				DocumentBuilder zBuilder = zFactory.newDocumentBuilder();
				if (zBuilder == null)
				{
					m_zTaskLogger.error("*** Exit "+METHODID+" - Could not create the DocumentBuilder object");
					return;					
				}

				// Use parse() method to read and create a DOM tree
				m_zDoc = zBuilder.parse(pathToXmlFile);
				// This merges adjacent text nodes so the child lists read by the load methods are
				// not split into extra text nodes.
				m_zDoc.getDocumentElement().normalize();
				m_zTaskLogger.debug("Exit BatchPrintUtils::readTaskXMLString - Success");
			} 
			catch (Exception ex) {
				ex.printStackTrace();
				m_zTaskLogger.error("Exit BatchPrintUtils::readTaskXMLString - Error reading XML string: "+ex.getMessage());
				throw ex;
			}
	}

	/**
	 * Adds a property for a print job.  If the property with the same key exists, the original value is replaced with the new one.
	 * 
	 * @param strKey the name of the property
	 * @param strValue the value of the property
	 */
	public void addMetaData(String strKey, String strValue)
	{
		m_mapMetaData.put(strKey, strValue);
	}

	/**
	 * Loads the properties of the print jobs in the map variable from the XML.
	 * {@link com.teamcenter.dc.batchprint.BatchPrintUtils#readTaskXML(String) readTaskXML} should be called
	 * before this method.
	 */
	public void loadMetaData()
	{
		final String METHODID = "BatchPrintUtils::loadMetaData";
		String strNodeKey  = null;
		String strNodeValue = null;

		try 
		{
			m_zTaskLogger.debug("Enter "+METHODID);
			//using stamp and catch-all stamp configuration elements we are storing properties
			m_mapMetaData.clear(); //make sure it is empty

			if(m_zDoc == null)
			{
				m_zTaskLogger.debug("Exit "+METHODID+" - Document is null");
				return;
			}

			Element  zElementRoot  = m_zDoc.getDocumentElement();
			NodeList zMetaDataList = zElementRoot.getElementsByTagName("MetaData");
			if(zMetaDataList != null)
			{
				int iMetaDataListLen = zMetaDataList.getLength();
				for (int iMetaDataIdx=0; iMetaDataIdx<iMetaDataListLen; iMetaDataIdx++)
				{
					Element  zElementMetaData = (Element) zMetaDataList.item(iMetaDataIdx);
					NodeList zConfList        = zElementMetaData.getChildNodes();

					if(zConfList != null)
					{
						int iConfListLen = zConfList.getLength();
						for (int iConfDocIdx=0; iConfDocIdx<iConfListLen; iConfDocIdx++)
						{
							// Child nodes that are not Elements, such as whitespace text, are skipped.
							Element zConfNode = zConfList.item(iConfDocIdx) instanceof Element ? (Element) zConfList.item(iConfDocIdx) : null;
							if(zConfNode != null)
							{
								strNodeKey = zConfNode.getNodeName();

								//we are not interested in datasets now
								if(strNodeKey.equalsIgnoreCase("DefaultMdsDataset"))
									continue;

								strNodeValue = zConfNode.getAttribute("text");

								m_zTaskLogger.debug(METHODID+" - saving "+"main"+" metadata "+strNodeKey+"="+strNodeValue);
								addMetaData(strNodeKey, strNodeValue);
							}
						}
					}
				}
			}

			NodeList zMetaDataNodeList = zElementRoot.getElementsByTagName("Stamp");
			if(zMetaDataNodeList != null)
			{
				String strUId      = null;
				int    iMDLen      = zMetaDataNodeList.getLength();
				for (int iMetaDataIdx=0; iMetaDataIdx<iMDLen; iMetaDataIdx++)
				{
					Element zEleMetaDataNode = (Element) zMetaDataNodeList.item(iMetaDataIdx);
					if(zEleMetaDataNode != null)
					{
						strUId = getParentUID(zEleMetaDataNode);

						NodeList zConfList  = zEleMetaDataNode.getChildNodes();
						if(zConfList != null)
						{
							int iConfListLen = zConfList.getLength();
							for (int iConfDocIdx=0; iConfDocIdx<iConfListLen; iConfDocIdx++)
							{
								Element zConfNode = zConfList.item(iConfDocIdx) instanceof Element ? (Element) zConfList.item(iConfDocIdx) : null;
								if(zConfNode != null)
								{
									strNodeKey   = zConfNode.getNodeName();
									strNodeValue = zConfNode.getAttribute("text");

									//we are not interested in datasets now
									if(strNodeKey.equalsIgnoreCase("MDSDataset"))
										continue;

									//we are not interested in datasets now
									if(strNodeKey.equalsIgnoreCase("LogoDataset"))
										continue;

									if(strUId != null && !strUId.isEmpty())
									{
										// The ancestor UID is appended to the key so stamps under
										// different ItemRevs do not overwrite each other in the
										// map. Stamps with no UID-bearing ancestor keep the bare
										// name, and later ones replace earlier ones.
										strNodeKey += strUId;
									}

									m_zTaskLogger.debug(METHODID+" - saving system stamp configuration "+"metadata "+strNodeKey+"="+strNodeValue);
									addMetaData(strNodeKey, strNodeValue);
								}
							}
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the Dataset, DefaultMdsDataset, MdsDataset and LogoDataset values from the XML.
	 * {@link com.teamcenter.dc.batchprint.BatchPrintUtils#readTaskXML(String) readTaskXML} should be called
	 * before this method.
	 * @throws Exception if a named object cannot be loaded as a Dataset
	 */
	public void loadSourceDatasets() throws Exception
	{
		final String METHODID = "BatchPrintUtils::loadSourceDatasets";

		NodeList      zDatasetNodeList     = null;
		NodeList      zDefaultMdsNodeList  = null;
		NodeList      zMdsNodeList         = null;
		NodeList      zLogoNodeList        = null;
		int iCurrentDatasetIdx = 0;

		try 
		{
			m_zTaskLogger.debug("Enter "+METHODID);
			if(m_zDoc == null)
			{
				m_zTaskLogger.debug("Exit "+METHODID+" - Document is null");
				return;
			}

			Element  zElementRoot = m_zDoc.getDocumentElement();

			//get the Dataset number
			zDatasetNodeList = zElementRoot.getElementsByTagName("Dataset");
			if(zDatasetNodeList == null)
			{
				m_zTaskLogger.debug("Exit "+METHODID+" - Dataset node list is null");
				return;
			}

			iCurrentDatasetIdx = 0;
			m_iNumFileDatasets = zDatasetNodeList.getLength();
			// An empty Dataset list returns before the arrays are built, so they keep whatever an
			// earlier call left, or stay null.
			if(m_iNumFileDatasets <= 0)
			{
				m_zTaskLogger.debug("Exit "+METHODID+" - Dataset node list is empty");
				return;
			}
			m_zTaskLogger.debug("  Dataset to be printed, count ="+m_iNumFileDatasets);

			m_numDefaultMDSDatasets = 0;
			zDefaultMdsNodeList = zElementRoot.getElementsByTagName("DefaultMdsDataset");
			if(zDefaultMdsNodeList != null)
			{
				m_numDefaultMDSDatasets = zDefaultMdsNodeList.getLength();
			}
			m_zTaskLogger.debug("  Default MDS Dataset, count ="+m_numDefaultMDSDatasets);

			m_numMDSDatasets = 0;
			zMdsNodeList = zElementRoot.getElementsByTagName("MDSDataset");
			if(zMdsNodeList != null)
			{
				m_numMDSDatasets = zMdsNodeList.getLength();
			}
			m_zTaskLogger.debug("  MDS Dataset, count ="+m_numMDSDatasets);

			m_numLogoDatasets = 0;
			zLogoNodeList = zElementRoot.getElementsByTagName("LogoDataset");
			if(zLogoNodeList != null)
			{
				m_numLogoDatasets = zLogoNodeList.getLength();
			}
			m_zTaskLogger.debug("  Logo Dataset, count ="+m_numLogoDatasets);

			// The arrays are sized to the sum of all four counts so every block fits at its
			// offset.
			m_iNumSourceDatasets = m_iNumFileDatasets + m_numDefaultMDSDatasets +
					               m_numMDSDatasets   + m_numLogoDatasets;

			m_arSourceDatasets = new Dataset[m_iNumSourceDatasets];
			if(m_arSourceDatasets == null)
			{
				m_zTaskLogger.debug("Exit "+METHODID+" - Could not create the source Dataset array");
				return;
			}

			m_zTaskLogger.debug("  All Dataset count ="+m_iNumSourceDatasets);

			m_arItemRevUIDs = new String[m_iNumSourceDatasets];
			if(m_arItemRevUIDs == null)
			{
				m_zTaskLogger.debug("Exit "+METHODID+" - Could not create the ItemRev UID array");
				return;
			}

			m_IDs = new String[m_iNumSourceDatasets];
			if(m_IDs == null)
			{
				m_zTaskLogger.debug("Exit "+METHODID+" - Could not create the IDs array");
				return;
			}

			m_arFileNames = new String[m_iNumSourceDatasets];
			if(m_arFileNames == null)
			{
				m_zTaskLogger.debug("Exit "+METHODID+" - Could not create the file name array");
				return;
			}

			// Slots start as "" so slots that are never filled are skipped by writeDatasetXML's
			// empty-name check.
			for(int i=0; i<m_iNumSourceDatasets; i++)
			{
				m_arSourceDatasets[i] = null;
				m_arItemRevUIDs[i]    = "";
				m_IDs[i]              = "";
				m_arFileNames[i]      = "";
			}

			//Store Dataset node values.
			m_zTaskLogger.debug("  Populating Dataset to be printed, count="+m_iNumFileDatasets);
			// The load order here (Dataset, DefaultMdsDataset, MDSDataset, LogoDataset) must match
			// the index ranges writeTaskXMLFile uses. Changing one order without the other puts
			// names under the wrong list.
			iCurrentDatasetIdx = saveDatasetsInfo(zDatasetNodeList, m_iNumFileDatasets, iCurrentDatasetIdx, "Dataset");
			m_zTaskLogger.debug("Current loaded count : "+iCurrentDatasetIdx);


			//Store DefaultMdsDataset node values.
			m_zTaskLogger.debug("  Populating default MDS Dataset, count ="+m_numDefaultMDSDatasets);
			iCurrentDatasetIdx = saveDatasetsInfo(zDefaultMdsNodeList, m_numDefaultMDSDatasets, iCurrentDatasetIdx, "DefaultMdsDataset");
			m_zTaskLogger.debug("Current loaded count : "+iCurrentDatasetIdx);

			//Store MdsDataset node values.
			m_zTaskLogger.debug("  Populating MDS Dataset, count="+m_numMDSDatasets);
			iCurrentDatasetIdx = saveDatasetsInfo(zMdsNodeList, m_numMDSDatasets, iCurrentDatasetIdx, "MDSDataset");     
			m_zTaskLogger.debug("Current loaded count : "+iCurrentDatasetIdx);

			//Store LogoDataset node values.
			m_zTaskLogger.debug("  Populating Logo Datasets, count="+m_numLogoDatasets);
			iCurrentDatasetIdx = saveDatasetsInfo(zLogoNodeList, m_numLogoDatasets, iCurrentDatasetIdx, "LogoDataset");
			m_zTaskLogger.debug("Exit "+METHODID+" - "+iCurrentDatasetIdx+" total Datasets loaded");
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Returns the Dataset items loaded from the XML task read by this object.
	 * {@link com.teamcenter.dc.batchprint.BatchPrintUtils#loadSourceDatasets() loadSourceDatasets} should 
	 * be called before this method.
	 * @return a model object array of Dataset objects.
	 */
	public Dataset[] getSourceDatasets()
	{
		return m_arSourceDatasets;
	}


	/**
	 * Sets the source file name for the given element in the dataset list. All 
	 * datasets should have a corresponding file name.
	 * @param iIdx item index
	 * @param strFileName file name
	 */
	public void setDatasetFileName(int iIdx, String strFileName)
	{
		final String METHODID = "BatchPrintUtils::setDatasetFileName";
		// Out-of-range indices are only logged, and a null name is stored as "" so the entry is
		// left out when the XML is written.
		if (iIdx >= 0 && iIdx < m_iNumSourceDatasets)
		{
			String strFile = null;
			
			try
			{
				strFile = strFileName;
				if (strFile == null)
					strFile = "";
				m_arFileNames[iIdx] = strFile;
				m_zTaskLogger.debug(METHODID+" - idx="+iIdx+" file name="+strFile);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			m_zTaskLogger.debug(METHODID+" - invalid index: "+iIdx);
		}
	}
		
	/**
	 * Gets parent UID.
	 *
	 * @param current The Element node.
	 * @return The UID.
	 */
	public String getParentUID(Element current)
	{
		String strParentUId = null;
		String METHODID = "BatchPrintUtils::getParentUID";

		m_zTaskLogger.debug("Enter "+METHODID);

		//Make sure the input Element is not null
		if(current == null)
		{
			m_zTaskLogger.debug("Exit "+METHODID+" - null input Element");
			return strParentUId;
		}
		
		try
		{
			while(current != null)
			{
				// This walks up through ancestors until one has a non-empty uid attribute. The
				// cast fails at the Document node because it is not an Element, and that failure
				// ends up in the catch with a null result.
				current   = (Element) current.getParentNode();
				if(current != null)
				{
					strParentUId = current.getAttribute("uid");
					if(strParentUId != null && !strParentUId.isEmpty())
					{
						m_zTaskLogger.debug("Exit "+METHODID+" - returning UID="+strParentUId);
						return strParentUId;
					}
				}
			}
			m_zTaskLogger.debug("Exit "+METHODID+" - could not get the parent UID");
		}
		catch(Exception ex)
		{
			m_zTaskLogger.debug("Exit "+METHODID+" - could not get the parent UID");
		}
		return null;
	}

	/**
	 * Save dataset info.
	 *
	 * @param zElementNodeList The node list to read.
	 * @param iNumDatasets The number of Datasets to read.
	 * @param iCurrentDatasetIdx The current size dataset.
	 * @param strXMLNodeName The node name.
	 * @return The total number of dataset read.
	 * @throws Exception The exception 
	 */
	private int saveDatasetsInfo(NodeList zElementNodeList, int iNumDatasets, int iCurrentDatasetIdx, String strXMLNodeName) throws Exception
	{
		final String METHODID = "saveDatasetsInfo";

		m_zTaskLogger.debug("Enter "+METHODID);
		m_zTaskLogger.debug("  numDatasets="+iNumDatasets);
		String     strItemRevUID  = "";
		Element    currentElement = null;
		Dataset    currentDataset;

		for(int iDatasetIdx=0; iDatasetIdx<iNumDatasets; iDatasetIdx++)
		{
			String strIdx = "  iDatasetIdx="+iDatasetIdx;

			currentElement = (Element) zElementNodeList.item(iDatasetIdx);
			if(currentElement != null)
			{
				//Load the Dataset.
				String strUID = currentElement.getAttribute("uid");
				if(strUID != null && strUID.length() > 0)
				{
					m_zTaskLogger.debug(strIdx+" - processing Dataset UID="+strUID);
					// A null lookup result is still stored and still advances the index, so the
					// slots stay aligned with the XML order.
					currentDataset = (Dataset) SoaHelper.getModelObject(strUID);
					m_arSourceDatasets[iCurrentDatasetIdx] = currentDataset;
					m_zTaskLogger.debug(" Save Dataset at, iResultIdx="+iCurrentDatasetIdx);

					//Store the ItemRev UID of the saved Dataset.
					//Default MDS datasets get the marker "defaultmds" instead
					//of the UID of a parent ItemRev.
					strItemRevUID     = "";
					if(strXMLNodeName.equalsIgnoreCase("DefaultMdsDataset"))
					{
						// This marker stands in for an ItemRev UID and is written as the uid
						// attribute of the MDSFile element.
						strItemRevUID = "defaultmds";
					}
					else
					{
						strItemRevUID = getParentUID(currentElement);
					}
					m_arItemRevUIDs[iCurrentDatasetIdx] = strItemRevUID;
					m_zTaskLogger.debug("   Save ItemRev UID, m_arItemRevUIDs[iResultIdx]="+m_arItemRevUIDs[iCurrentDatasetIdx]);

					//If the current dataset is of type logo we want also to save the logo id.
					if(strXMLNodeName.equalsIgnoreCase("LogoDataset"))
					{
						String strID = currentElement.getAttribute("ID");
						m_zTaskLogger.debug("  Save Logo ID="+strID);
						m_IDs[iCurrentDatasetIdx] = strID;
					}
					// The index advances for every element, an element without a uid leaving its
					// slot null or "", so each block starts at the offset writeTaskXMLFile counts.
					iCurrentDatasetIdx += 1;
					if(currentDataset == null)
					{
						m_zTaskLogger.debug(strIdx+" - Null Dataset object returned for UID="+strUID);
					}
					else
					{
						m_zTaskLogger.debug(strIdx+" - Dataset loaded UID="+strUID);
					}
				}
				else
				{
					m_zTaskLogger.debug(strIdx+" - Null Dataset UID found");
					// The slot is left empty so that the later blocks keep their counted offsets.
					iCurrentDatasetIdx += 1;
				}
			}
			else
			{
				m_zTaskLogger.debug(strIdx+" - Null Dataset Element found");
			}
		}
		m_zTaskLogger.debug("Exit "+METHODID);
		return iCurrentDatasetIdx;
	}

	/**
	 * Writes out the datasets.
	 *
	 * @param nodeSource The Source Node.
	 * @param startFileNamesIndex The start index.
	 * @param numDataSets The number to write.
	 * @param listName The List name.
	 * @param tag The XML Tag Name.
	 */
	private void writeDatasetXML(Element nodeSource, int startFileNamesIndex, int numDataSets, String listName, String tag)
	{
		final String METHODID = "writeDatasetXML";
		m_zTaskLogger.debug("Enter "+METHODID);
		m_zTaskLogger.debug("  startFileNamesIndex="+startFileNamesIndex);
		m_zTaskLogger.debug("  numDataSets="+numDataSets);

		m_zTaskLogger.debug("  createElement="+listName);
		Element printFileList = m_zDoc.createElement(listName);
		nodeSource.appendChild(printFileList);

		for(int iFileIdx=startFileNamesIndex; iFileIdx< (startFileNamesIndex+numDataSets); iFileIdx++)
		{
			// Entries with no file name set are skipped, so the written lists may be shorter than
			// their counts.
			String strFileName = m_arFileNames[iFileIdx];
			m_zTaskLogger.debug("  File name="+strFileName);
			if(strFileName != null && !strFileName.isEmpty())
			{
				m_zTaskLogger.debug("  createElement="+tag);
				Element printFile = m_zDoc.createElement(tag);

				m_zTaskLogger.debug("  set Attribute key=file value="+strFileName);
				printFile.setAttribute("file", strFileName);
				String strItemRevUID = m_arItemRevUIDs[iFileIdx];
				m_zTaskLogger.debug("  current index="+iFileIdx+" strItemRevUID="+strItemRevUID);
				if(strItemRevUID != null && !strItemRevUID.isEmpty())
				{
					m_zTaskLogger.debug("  set Attribute key=uid value="+strItemRevUID);
					printFile.setAttribute("uid", strItemRevUID);
				}
				if(tag.equalsIgnoreCase("LogoFile"))
				{
					m_zTaskLogger.debug("  LogoFile, setAttribute key=ID value="+m_IDs[iFileIdx]);
					// The ID attribute is written only for logo entries. Other entries keep "" in
					// m_IDs.
					printFile.setAttribute("ID", m_IDs[iFileIdx]);
				}
				printFileList.appendChild(printFile);
			}
		}
		m_zTaskLogger.debug("Exit "+METHODID);
	}

}
