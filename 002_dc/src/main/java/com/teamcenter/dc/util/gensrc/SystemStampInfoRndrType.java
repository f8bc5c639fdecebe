package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *       This object defines information rendered for stamp 
 *       In addition to default render te reference to
 *       MDS file used for stamping is carried.
 *      
 * 
 * <p>Java class for SystemStampInfo_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SystemStampInfo_RndrType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="StampInfo" type="KeyValue_RndrType" maxOccurs="unbounded"/>
 *         &lt;element name="MDSFile" type="MDSFile_RndrType"/>
 *         &lt;element name="LogoFile" type="LogoFile_RndrType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="SourcePDFDataset" type="SourcePDFDataset_RndrType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="stampEnabledForItemRevUid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SystemStampInfo_RndrType", propOrder = {
    "stampInfo",
    "mdsFile",
    "logoFile",
    "sourcePDFDataset"
})
public class SystemStampInfoRndrType {

    // The propOrder above fixes the marshalled element order as StampInfo, MDSFile, LogoFile,
    // SourcePDFDataset; reordering the fields does not change it.
    @XmlElement(name = "StampInfo", required = true)
    protected List<KeyValueRndrType> stampInfo;
    // Required, single element; null after unmarshal if the XML omits it, so callers should check
    // it before dereferencing.
    @XmlElement(name = "MDSFile", required = true)
    protected MDSFileRndrType mdsFile;
    // Optional and repeatable (minOccurs 0); an empty or null list marshals to no LogoFile
    // elements.
    @XmlElement(name = "LogoFile")
    protected List<LogoFileRndrType> logoFile;
    @XmlElement(name = "SourcePDFDataset")
    protected List<SourcePDFDatasetRndrType> sourcePDFDataset;
    @XmlAttribute
    protected String stampEnabledForItemRevUid;

    /**
     * Gets the value of the stampInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stampInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStampInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KeyValueRndrType }
     * 
     * 
     */
    public List<KeyValueRndrType> getStampInfo() {
        // Lazy creation means an unmarshalled object that had no StampInfo elements still returns
        // a usable empty list here.
        if (stampInfo == null) {
            stampInfo = new ArrayList<KeyValueRndrType>();
        }
        return this.stampInfo;
    }

    /**
     * Gets the value of the mdsFile property.
     * 
     * @return
     *     possible object is
     *     {@link MDSFileRndrType }
     *     
     */
    public MDSFileRndrType getMDSFile() {
        return mdsFile;
    }

    /**
     * Sets the value of the mdsFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link MDSFileRndrType }
     *     
     */
    public void setMDSFile(MDSFileRndrType value) {
        // Null removes the MDSFile element from output, even though the schema requires it.
        this.mdsFile = value;
    }

    /**
     * Gets the value of the logoFile property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logoFile property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogoFile().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LogoFileRndrType }
     * 
     * 
     */
    public List<LogoFileRndrType> getLogoFile() {
        // Returns the live list, so adding to it changes what is marshalled.
        if (logoFile == null) {
            logoFile = new ArrayList<LogoFileRndrType>();
        }
        return this.logoFile;
    }

    /**
     * Gets the value of the sourcePDFDataset property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sourcePDFDataset property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSourcePDFDataset().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SourcePDFDatasetRndrType }
     * 
     * 
     */
    public List<SourcePDFDatasetRndrType> getSourcePDFDataset() {
        if (sourcePDFDataset == null) {
            sourcePDFDataset = new ArrayList<SourcePDFDatasetRndrType>();
        }
        return this.sourcePDFDataset;
    }

    /**
     * Gets the value of the stampEnabledForItemRevUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStampEnabledForItemRevUid() {
        return stampEnabledForItemRevUid;
    }

    /**
     * Sets the value of the stampEnabledForItemRevUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStampEnabledForItemRevUid(String value) {
        this.stampEnabledForItemRevUid = value;
    }

}
