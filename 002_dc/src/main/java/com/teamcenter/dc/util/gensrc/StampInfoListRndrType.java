package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         A list of stamps that are applied to various item revisions
 *       
 * 
 * <p>Java class for StampInfoList_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StampInfoList_RndrType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SystemStampInfo" type="SystemStampInfo_RndrType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StampInfoList_RndrType", propOrder = {
    "systemStampInfo"
})
public class StampInfoListRndrType 
{

    // Required with maxOccurs unbounded in the schema, so valid XML holds at least one entry,
    // although JAXB does not enforce this on unmarshal.
    @XmlElement(name = "SystemStampInfo", required = true)
    protected List<SystemStampInfoRndrType> systemStampInfo;

    /**
     * Gets the value of the systemStampInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the systemStampInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSystemStampInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SystemStampInfoRndrType }
     * 
     * 
     */
    public List<SystemStampInfoRndrType> getSystemStampInfo() 
    {
        // Created lazily so that callers never see null; calling the getter on an empty object
        // therefore adds an empty list to it.
        if (systemStampInfo == null) 
        {
            systemStampInfo = new ArrayList<SystemStampInfoRndrType>();
        }
        return this.systemStampInfo;
    }

}
