package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.teamcenter.dc.util.gensrc package. 
 * 
 * An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory 
{

    /**
     * Creates a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.teamcenter.dc.util.gensrc
     * 
     */
    public ObjectFactory() {
    }
    

    
    /**
     * Create an instance of {@link StampInfoListRndrType }
     * 
     */
    public StampInfoListRndrType createStampInfoListRndrType() {
        // Each factory method returns a fresh empty instance; list properties start null and are
        // created lazily by their getters.
        return new StampInfoListRndrType();
    }

    /**
     * Create an instance of {@link ItemType }
     * 
     */
    public ItemType createItemType() {
        return new ItemType();
    }

    /**
     * Create an instance of {@link MDSFileRndrType }
     * 
     */
    public MDSFileRndrType createMDSFileRndrType() {
        // LogoFileRndrType is listed in @XmlSeeAlso on MDSFileRndrType, so a context built from
        // this class also knows the subclass.
        return new MDSFileRndrType();
    }

    /**
     * Create an instance of {@link ItemStmpType }
     * 
     */
    public ItemStmpType createItemStmpType() {
        return new ItemStmpType();
    }

    /**
     * Create an instance of {@link DMRender }
     * 
     */
    public DMRender createDMRender() {
        // JAXBContext can be created from this @XmlRegistry class, and every type reachable from
        // these methods becomes part of the context.
        return new DMRender();
    }

    /**
     * Create an instance of {@link TcInfosRndrType }
     * 
     */
    public TcInfosRndrType createTcInfosRndrType() {
        return new TcInfosRndrType();
    }

    /**
     * Create an instance of {@link TranslateArgRndrType }
     * 
     */
    public TranslateArgRndrType createTranslateArgRndrType() {
        return new TranslateArgRndrType();
    }

    /**
     * Create an instance of {@link SystemStampInfoStmpType }
     * 
     */
    public SystemStampInfoStmpType createSystemStampInfoStmpType() {
        return new SystemStampInfoStmpType();
    }

    /**
     * Create an instance of {@link DMUpdateDoc }
     * 
     */
    public DMUpdateDoc createDMUpdateDoc() {
        return new DMUpdateDoc();
    }

    /**
     * Create an instance of {@link BusinessDataRndrType }
     * 
     */
    public BusinessDataRndrType createBusinessDataRndrType() {
        return new BusinessDataRndrType();
    }

    /**
     * Create an instance of {@link KeyValueStmpType }
     * 
     */
    public KeyValueStmpType createKeyValueStmpType() {
        return new KeyValueStmpType();
    }

    /**
     * Create an instance of {@link MDSDatasetInfoStmpType }
     * 
     */
    public MDSDatasetInfoStmpType createMDSDatasetInfoStmpType() {
        return new MDSDatasetInfoStmpType();
    }

    /**
     * Create an instance of {@link DatasetInfoStmpType }
     * 
     */
    public DatasetInfoStmpType createDatasetInfoStmpType() {
        return new DatasetInfoStmpType();
    }

    /**
     * Create an instance of {@link ItemRevStmpType }
     * 
     */
    public ItemRevStmpType createItemRevStmpType() {
        return new ItemRevStmpType();
    }

    /**
     * Create an instance of {@link DatasetInfo }
     * 
     */
    public DatasetInfo createDatasetInfo() {
        return new DatasetInfo();
    }

    /**
     * Create an instance of {@link LogoDatasetInfoStmpType }
     * 
     */
    public LogoDatasetInfoStmpType createLogoDatasetInfoStmpType() {
        return new LogoDatasetInfoStmpType();
    }

    /**
     * Create an instance of {@link ItemRevType }
     * 
     */
    public ItemRevType createItemRevType() {
        return new ItemRevType();
    }

    /**
     * Create an instance of {@link DMStamp }
     * 
     */
    public DMStamp createDMStamp() {
        return new DMStamp();
    }

    /**
     * Create an instance of {@link TcInfosStmpType }
     * 
     */
    public TcInfosStmpType createTcInfosStmpType() {
        return new TcInfosStmpType();
    }

    /**
     * Create an instance of {@link TranslateSourceRndrType }
     * 
     */
    public TranslateSourceRndrType createTranslateSourceRndrType() {
        return new TranslateSourceRndrType();
    }

    /**
     * Create an instance of {@link TranslateSourceListRndrType }
     * 
     */
    public TranslateSourceListRndrType createTranslateSourceListRndrType() {
        return new TranslateSourceListRndrType();
    }

    /**
     * Create an instance of {@link LogoFileRndrType }
     * 
     */
    public LogoFileRndrType createLogoFileRndrType() {
        return new LogoFileRndrType();
    }
    
    /**
     * Create an instance of {@link BusinessDataStmpType }
     * 
     */
    public BusinessDataStmpType createBusinessDataStmpType() {
        return new BusinessDataStmpType();
    }

    /**
     * Create an instance of {@link SourcePDFDatasetRndrType }
     * 
     */
    public SourcePDFDatasetRndrType createSourcePDFDatasetRndrType() {
        return new SourcePDFDatasetRndrType();
    }

    /**
     * Create an instance of {@link PropertiesInfo }
     * 
     */
    public PropertiesInfo createPropertiesInfo() {
        return new PropertiesInfo();
    }
    
    /**
     * Create an instance of {@link KeyValueRndrType }
     * 
     */
    public KeyValueRndrType createKeyValueRndrType() {
        return new KeyValueRndrType();
    }
    
    /**
     * Create an instance of {@link SystemStampInfoRndrType }
     * 
     */
    public SystemStampInfoRndrType createSystemStampInfoRndrType() {
        return new SystemStampInfoRndrType();
    }

	/**
	 * Unlike the other methods this one has no Javadoc, but it registers BusinessDataType with the
	 * context in the same way.
	 */
	public BusinessDataType createBusinessDataType() {
		return new BusinessDataType();
	}

}
