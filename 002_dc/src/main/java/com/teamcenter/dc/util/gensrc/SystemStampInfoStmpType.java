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
 * <p>Java class for SystemStampInfo_StmpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SystemStampInfo_StmpType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MDSDataset" type="MDSDatasetInfo_StmpType"/>
 *         &lt;element name="StampInfo" type="KeyValue_StmpType" maxOccurs="unbounded"/>
 *         &lt;element name="LogoDataset" type="LogoDatasetInfo_StmpType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="SourcePDFDataset" type="DatasetInfo_StmpType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="stampEnabledForItemRevUid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SystemStampInfo_StmpType", propOrder = {
    "mdsDataset",
    "stampInfo",
    "logoDataset",
    "sourcePDFDataset"
})
public class SystemStampInfoStmpType {

    // The propOrder puts MDSDataset first, unlike the Rndr variant, where MDSFile follows
    // StampInfo.
    @XmlElement(name = "MDSDataset", required = true)
    protected MDSDatasetInfoStmpType mdsDataset;
    // Required and unbounded; valid XML holds at least one StampInfo.
    @XmlElement(name = "StampInfo", required = true)
    protected List<KeyValueStmpType> stampInfo;
    // Optional list; absent elements leave the field null until the getter creates an empty list.
    @XmlElement(name = "LogoDataset")
    protected List<LogoDatasetInfoStmpType> logoDataset;
    @XmlElement(name = "SourcePDFDataset")
    protected List<DatasetInfoStmpType> sourcePDFDataset;
    @XmlAttribute
    protected String stampEnabledForItemRevUid;

    /**
     * Gets the value of the mdsDataset property.
     * 
     * @return
     *     possible object is
     *     {@link MDSDatasetInfoStmpType }
     *     
     */
    public MDSDatasetInfoStmpType getMDSDataset() {
        // May return null when the element was missing; there is no lazy default for single-valued
        // elements.
        return mdsDataset;
    }

    /**
     * Sets the value of the mdsDataset property.
     * 
     * @param value
     *     allowed object is
     *     {@link MDSDatasetInfoStmpType }
     *     
     */
    public void setMDSDataset(MDSDatasetInfoStmpType value) {
        this.mdsDataset = value;
    }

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
     * {@link KeyValueStmpType }
     * 
     * 
     */
    public List<KeyValueStmpType> getStampInfo() {
        // The first call creates the list and later calls return that same instance.
        if (stampInfo == null) {
            stampInfo = new ArrayList<KeyValueStmpType>();
        }
        return this.stampInfo;
    }

    /**
     * Gets the value of the logoDataset property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logoDataset property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogoDataset().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LogoDatasetInfoStmpType }
     * 
     * 
     */
    public List<LogoDatasetInfoStmpType> getLogoDataset() {
        if (logoDataset == null) {
            logoDataset = new ArrayList<LogoDatasetInfoStmpType>();
        }
        return this.logoDataset;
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
     * {@link DatasetInfoStmpType }
     * 
     * 
     */
    public List<DatasetInfoStmpType> getSourcePDFDataset() {
        // Element type is DatasetInfoStmpType, not a dedicated source-PDF type.
        if (sourcePDFDataset == null) {
            sourcePDFDataset = new ArrayList<DatasetInfoStmpType>();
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
