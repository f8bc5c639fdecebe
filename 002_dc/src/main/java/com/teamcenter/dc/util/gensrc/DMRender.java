package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *         <element name="Operation" type="{}Operation_RndrType"/>
 *         <element name="BusinessData" type="{}BusinessData_RndrType"/>
 *       </sequence>
 *       <attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "operation",
    "businessData"
})
@XmlRootElement(name = "DMRender")
public class DMRender {

    // An anonymous schema type, so the class is bound only through its root element name DMRender.
    @XmlElement(name = "Operation", required = true)
    protected OperationRndrType operation;
    @XmlElement(name = "BusinessData", required = true)
    protected BusinessDataRndrType businessData;
    // The attribute name defaults to the field name, "version". Renaming the field changes the XML
    // attribute.
    @XmlAttribute(required = true)
    protected String version;

    /**
     * Gets the value of the operation property.
     * 
     * @return
     *     possible object is
     *     {@link OperationRndrType }
     *     
     */
    public OperationRndrType getOperation() {
        // This is null until set. createDMRenderRootTask sets it to DM_RENDER.
        return operation;
    }

    /**
     * Sets the value of the operation property.
     * 
     * @param value
     *     allowed object is
     *     {@link OperationRndrType }
     *     
     */
    public void setOperation(OperationRndrType value) {
        this.operation = value;
    }

    /**
     * Gets the value of the businessData property.
     * 
     * @return
     *     possible object is
     *     {@link BusinessDataRndrType }
     *     
     */
    public BusinessDataRndrType getBusinessData() {
        return businessData;
    }

    /**
     * Sets the value of the businessData property.
     * 
     * @param value
     *     allowed object is
     *     {@link BusinessDataRndrType }
     *     
     */
    public void setBusinessData(BusinessDataRndrType value) {
        this.businessData = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // On a parsed document this returns the text exactly as given. No value is checked against
        // "2.0".
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
