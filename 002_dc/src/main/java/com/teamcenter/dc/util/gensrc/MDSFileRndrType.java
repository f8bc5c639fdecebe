package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This object defines the MDS file type
 *       
 * 
 * <p>Java class for MDSFile_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MDSFile_RndrType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="datasetName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="namedRefOrigFileName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="namedRefFilePath" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="stampEnabledForItemRevUid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="downloadSuccess" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MDSFile_RndrType")
@XmlSeeAlso({ LogoFileRndrType.class })
public class MDSFileRndrType {

    // Bound as an XML attribute; when the attribute is absent on unmarshal the field stays null.
    @XmlAttribute
    protected String datasetName;
    @XmlAttribute
    protected String namedRefOrigFileName;
    // Marked required for schema generation, but JAXB does not reject input that omits it, so this
    // can still be null after unmarshal.
    @XmlAttribute(required = true)
    protected String namedRefFilePath;
    // Required in the schema like namedRefFilePath; a missing attribute still leaves null here
    // rather than causing an error.
    @XmlAttribute(required = true)
    protected String stampEnabledForItemRevUid;
    // Boxed Boolean so that "attribute absent" (null) stays distinct from an explicit false.
    @XmlAttribute
    protected Boolean downloadSuccess;

    /**
     * Gets the value of the datasetName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDatasetName() {
		return datasetName;
	}

    /**
     * Sets the value of the datasetName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setDatasetName(String value) {
		this.datasetName = value;
	}

	  /**
     * Gets the value of the namedRefOrigFileName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNamedRefOrigFileName() {
		return namedRefOrigFileName;
	}

    /**
     * Sets the value of the namedRefOrigFileName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setNamedRefOrigFileName(String value) {
		this.namedRefOrigFileName = value;
	}
	 /**
     * Gets the value of the namedRefFilePath property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNamedRefFilePath() {
		return namedRefFilePath;
	}

    /**
     * Sets the value of the namedRefFilePath property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setNamedRefFilePath(String value) {
		this.namedRefFilePath = value;
	}

	 /**
     * Gets the value of the stampEnabledForItemRevUid property.
     * 
     * @return possible object is {@link String }
     * 
     */
	public String getStampEnabledForItemRevUid() {
		return stampEnabledForItemRevUid;
	}

    /**
     * Sets the value of the stampEnabledForItemRevUid property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setStampEnabledForItemRevUid(String value) {
		this.stampEnabledForItemRevUid = value;
	}

	// Returns null when downloadSuccess was never set or was absent in the XML; unboxing it
	// without a null check throws NullPointerException.
	public Boolean getDownloadSuccess() {
		return downloadSuccess;
	}

	// Passing null removes the downloadSuccess attribute from marshalled output.
	public void setDownloadSuccess(Boolean downloadSuccess) {
		this.downloadSuccess = downloadSuccess;
	}

}
