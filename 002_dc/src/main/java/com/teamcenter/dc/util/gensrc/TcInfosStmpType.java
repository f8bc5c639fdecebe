package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Teamcenter specific information that is seeded and read by the SOA stamp service.
 *       
 * 
 * <p>Java class for TcInfos_StmpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TcInfos_StmpType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TcInfo" type="KeyValue_StmpType" maxOccurs="unbounded"/>
 *         &lt;element name="DefaultMdsDataset" type="MDSDatasetInfo_StmpType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TcInfos_StmpType", propOrder = {
    "tcInfo",
    "defaultMdsDataset"
})
public class TcInfosStmpType {

    // At least one TcInfo is required by the schema, though JAXB does not check this on unmarshal.
    @XmlElement(name = "TcInfo", required = true)
    protected List<KeyValueStmpType> tcInfo;
    // Named DefaultMdsDataset in XML, which differs in case from the Rndr type's DefaultMDSFile;
    // the name must match exactly.
    @XmlElement(name = "DefaultMdsDataset", required = true)
    protected MDSDatasetInfoStmpType defaultMdsDataset;

    /**
     * Gets the value of the tcInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tcInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTcInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KeyValueStmpType }
     * 
     * 
     */
    public List<KeyValueStmpType> getTcInfo() {
        // Returns the live list, so mutations show up directly in marshalled output.
        if (tcInfo == null) {
            tcInfo = new ArrayList<KeyValueStmpType>();
        }
        return this.tcInfo;
    }

    /**
     * Gets the value of the defaultMdsDataset property.
     * 
     * @return
     *     possible object is
     *     {@link MDSDatasetInfoStmpType }
     *     
     */
    public MDSDatasetInfoStmpType getDefaultMdsDataset() {
        return defaultMdsDataset;
    }

    /**
     * Sets the value of the defaultMdsDataset property.
     * 
     * @param value
     *     allowed object is
     *     {@link MDSDatasetInfoStmpType }
     *     
     */
    public void setDefaultMdsDataset(MDSDatasetInfoStmpType value) {
        this.defaultMdsDataset = value;
    }

}
