package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Teamcenter specific information which is seeded and read by the SOA stamp service.
 *       
 * 
 * <p>Java class for TcInfos_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TcInfos_RndrType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TcInfo" type="KeyValue_RndrType" maxOccurs="unbounded"/>
 *         &lt;element name="DefaultMDSFile" type="MDSFile_RndrType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TcInfos_RndrType", propOrder = {
    "tcInfo",
    "defaultMDSFile"
})
public class TcInfosRndrType {

    // TcInfo is written before DefaultMDSFile because of the propOrder.
    @XmlElement(name = "TcInfo", required = true)
    protected List<KeyValueRndrType> tcInfo;
    // Required single element, but it stays null if absent on unmarshal; callers must null-check
    // it.
    @XmlElement(name = "DefaultMDSFile", required = true)
    protected MDSFileRndrType defaultMDSFile;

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
     * {@link KeyValueRndrType }
     * 
     * 
     */
    public List<KeyValueRndrType> getTcInfo() {
        // Lazy creation keeps the getter from ever returning null.
        if (tcInfo == null) {
            tcInfo = new ArrayList<KeyValueRndrType>();
        }
        return this.tcInfo;
    }

    /**
     * Gets the value of the defaultMDSFile property.
     * 
     * @return
     *     possible object is
     *     {@link MDSFileRndrType }
     *     
     */
    public MDSFileRndrType getDefaultMDSFile() {
        return defaultMDSFile;
    }

    /**
     * Sets the value of the defaultMDSFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link MDSFileRndrType }
     *     
     */
    public void setDefaultMDSFile(MDSFileRndrType value) {
        this.defaultMDSFile = value;
    }

}
