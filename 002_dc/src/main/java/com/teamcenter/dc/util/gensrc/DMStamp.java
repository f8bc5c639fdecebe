package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="BusinessData" type="{}BusinessData_StmpType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "businessData"
})
@XmlRootElement(name = "DMStamp")
public class DMStamp {

    // The root has a single required child. A document without BusinessData still parses, but this
    // field is then null.
    @XmlElement(name = "BusinessData", required = true)
    protected BusinessDataStmpType businessData;

    /**
     * Gets the value of the businessData property.
     * 
     * @return
     *     possible object is
     *     {@link BusinessDataStmpType }
     *     
     */
    public BusinessDataStmpType getBusinessData() {
        // This may be null after parsing, so check it before reaching into the stamp data.
        return businessData;
    }

    /**
     * Sets the value of the businessData property.
     * 
     * @param value
     *     allowed object is
     *     {@link BusinessDataStmpType }
     *     
     */
    public void setBusinessData(BusinessDataStmpType value) {
        this.businessData = value;
    }

}
